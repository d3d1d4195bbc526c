/*
 * Forwards taps on the tab view to MediaSecondActivity.onTabClicked. The debouncing base class
 * filters rapid repeat taps, and the constructor stores only the activity.
 */
package app.mediaselect.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.selvenia.file.manager.ui.media.selectMedia.MediaSecondActivity;
import com.selvenia.file.manager.ui.media.selectMedia.MediaSecondActivity_ViewBinding;

public class TabClickListener extends DebouncingOnClickListener {
    public final MediaSecondActivity activity;

    public TabClickListener(MediaSecondActivity_ViewBinding binding, MediaSecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        // Called once per accepted click on the main thread; tab switching happens in the
        // activity.
        activity.onTabClicked();
    }
}
