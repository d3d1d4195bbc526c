/*
 * Passes a debounced click to StorageActivity.onImgSearchClicked and leaves all handling to the
 * activity; the DebouncingOnClickListener base filters rapid repeat taps before doClick runs.
 */
package app.storage.listener;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.selvenia.file.manager.ui.storage.StorageActivity;
import com.selvenia.file.manager.ui.storage.StorageActivity_ViewBinding;

public class StorageImgSearchListener extends DebouncingOnClickListener {

    public final StorageActivity activity;

    public StorageImgSearchListener(StorageActivity_ViewBinding storageActivity_ViewBinding, StorageActivity storageActivity) {
        this.activity = storageActivity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onImgSearchClicked();
    }
}
