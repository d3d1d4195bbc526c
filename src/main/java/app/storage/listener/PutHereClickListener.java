/*
 * Forwards a debounced click on the put-here control to the activity's paste handler. The
 * ButterKnife base class filters rapid repeat taps first.
 */
package app.storage.listener;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.selvenia.file.manager.ui.storage.StorageActivity;
import com.selvenia.file.manager.ui.storage.StorageActivity_ViewBinding;

public class PutHereClickListener extends DebouncingOnClickListener {
    public final StorageActivity activity;

    public PutHereClickListener(StorageActivity_ViewBinding viewBinding, StorageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onPutHereClicked();
    }
}
