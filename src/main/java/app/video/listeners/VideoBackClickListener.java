/*
 * Forwards taps on the back image of the video screen to PlayVideoActivity.onImgBackClicked.
 * ButterKnife's debouncing base class drops rapid repeat taps.
 */
package app.video.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.selvenia.file.manager.ui.media.video.PlayVideoActivity;
import com.selvenia.file.manager.ui.media.video.PlayVideoActivity_ViewBinding;

public class VideoBackClickListener extends DebouncingOnClickListener {
    public final PlayVideoActivity activity;

    public VideoBackClickListener(PlayVideoActivity_ViewBinding binding, PlayVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        // Runs on the main thread once per accepted click; leaving the screen is handled by the
        // activity.
        activity.onImgBackClicked();
    }
}
