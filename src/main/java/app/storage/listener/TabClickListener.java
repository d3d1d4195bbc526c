/*
 * Sends a debounced click on the tab to the activity's tab handler. The ButterKnife base class
 * drops rapid repeat taps before doClick runs.
 */
package app.storage.listener;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.selvenia.file.manager.ui.storage.StorageActivity;
import com.selvenia.file.manager.ui.storage.StorageActivity_ViewBinding;

public class TabClickListener extends DebouncingOnClickListener {
    public final StorageActivity activity;

    public TabClickListener(StorageActivity_ViewBinding viewBinding, StorageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onTabClicked();
    }
}
