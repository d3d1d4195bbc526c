/*
 * Passes every edit of the search field to MediaSecondActivity.onSearchTextChanged. Only
 * onTextChanged does any work, so the activity sees the new text before afterTextChanged runs, and
 * the other two callbacks do nothing.
 */
package app.mediaselect.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.selvenia.file.manager.ui.media.selectMedia.MediaSecondActivity;
import com.selvenia.file.manager.ui.media.selectMedia.MediaSecondActivity_ViewBinding;

public class SearchTextWatcher implements TextWatcher {
    public final MediaSecondActivity activity;

    public SearchTextWatcher(MediaSecondActivity_ViewBinding binding, MediaSecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence s, int i, int i1, int i2) {
        // s holds the field's whole current text, not just the changed span, so the activity gets
        // the full query; the start and count arguments are not passed on.
        activity.onSearchTextChanged(s);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
