/*
 * Passes each edit of the search field to AppActivity.onTextChanged; the before and after
 * callbacks do nothing.
 */
package app.ui.apps.activity.listener;

import android.text.Editable;
import android.text.TextWatcher;

import com.selvenia.file.manager.ui.apps.AppActivity;
import com.selvenia.file.manager.ui.apps.AppActivity_ViewBinding;

public class SearchTextWatcher implements TextWatcher {
    public final AppActivity activity;

    public SearchTextWatcher(AppActivity_ViewBinding binding, final AppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // s holds the whole current text; the changed-range values start, before and count are
        // dropped.
        activity.onTextChanged(s);
    }
}
