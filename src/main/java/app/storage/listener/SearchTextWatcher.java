/*
 * Passes every edit of the search field to the activity so the list can be filtered as the user
 * types. Only onTextChanged does anything; the before and after callbacks are empty.
 */
package app.storage.listener;

import android.text.Editable;
import android.text.TextWatcher;

import com.selvenia.file.manager.ui.storage.StorageActivity;
import com.selvenia.file.manager.ui.storage.StorageActivity_ViewBinding;

public class SearchTextWatcher implements TextWatcher {
    public final StorageActivity activity;

    public SearchTextWatcher(StorageActivity_ViewBinding viewBinding, StorageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // s is the field's whole current text, not just the changed span, so the handler always
        // gets the full query.
        activity.onSearchTextChanged(s);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
