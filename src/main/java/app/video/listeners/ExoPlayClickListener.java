/*
 * Forwards taps on the play control to PlayVideoActivity.onExoPlayClicked. ButterKnife's
 * debouncing base class keeps a quick double tap from toggling playback twice.
 */
package app.video.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.selvenia.file.manager.ui.media.video.PlayVideoActivity;
import com.selvenia.file.manager.ui.media.video.PlayVideoActivity_ViewBinding;

public class ExoPlayClickListener extends DebouncingOnClickListener {
    public final PlayVideoActivity activity;

    public ExoPlayClickListener(PlayVideoActivity_ViewBinding binding, PlayVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        // Runs on the main thread once per accepted click; the player state is changed by the
        // activity.
        activity.onExoPlayClicked();
    }
}
