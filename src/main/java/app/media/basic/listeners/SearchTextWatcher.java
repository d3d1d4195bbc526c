/*
 * Passes each change of the search field's text to the media activity; the before-change and
 * after-change callbacks do nothing.
 */
package app.media.basic.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.selvenia.file.manager.ui.media.basicMedia.MediaActivity;
import com.selvenia.file.manager.ui.media.basicMedia.MediaActivity_ViewBinding;

public class SearchTextWatcher implements TextWatcher {

    public final MediaActivity activity;

    public SearchTextWatcher(MediaActivity_ViewBinding viewBinding, MediaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence s, int i, int i2, int i3) {
        // Per the TextWatcher contract, s is the whole field text after the change, not just the
        // inserted span.
        activity.onTextChanged(s);
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
