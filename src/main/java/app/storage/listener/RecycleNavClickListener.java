/*
 * Forwards a debounced click on the recycle navigation control to the activity's handler. The
 * ButterKnife base class filters quick repeat taps before doClick.
 */
package app.storage.listener;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.selvenia.file.manager.ui.storage.StorageActivity;
import com.selvenia.file.manager.ui.storage.StorageActivity_ViewBinding;

public class RecycleNavClickListener extends DebouncingOnClickListener {
    public final StorageActivity activity;

    public RecycleNavClickListener(StorageActivity_ViewBinding viewBinding, StorageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onRecycleNavClicked();
    }
}
