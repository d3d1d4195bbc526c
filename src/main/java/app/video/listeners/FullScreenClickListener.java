/*
 * Forwards taps on the full-screen button to PlayVideoActivity.onFullScreenBtnClick. The
 * debouncing base class filters rapid repeat taps, and the constructor stores only the activity.
 */
package app.video.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.selvenia.file.manager.ui.media.video.PlayVideoActivity;
import com.selvenia.file.manager.ui.media.video.PlayVideoActivity_ViewBinding;

public class FullScreenClickListener extends DebouncingOnClickListener {
    public final PlayVideoActivity activity;

    public FullScreenClickListener(PlayVideoActivity_ViewBinding binding, PlayVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        // Called once per accepted click on the main thread; orientation or layout changes happen
        // in the activity.
        activity.onFullScreenBtnClick();
    }
}
