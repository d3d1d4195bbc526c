/*
 * Forwards taps on the photo title to MediaSecondActivity.onTvPhotoTilteClicked, using the method
 * name exactly as the activity spells it. The debouncing base class drops quick repeat taps.
 */
package app.mediaselect.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.selvenia.file.manager.ui.media.selectMedia.MediaSecondActivity;
import com.selvenia.file.manager.ui.media.selectMedia.MediaSecondActivity_ViewBinding;

public class TvPhotoTitleClickListener extends DebouncingOnClickListener {
    public final MediaSecondActivity activity;

    public TvPhotoTitleClickListener(MediaSecondActivity_ViewBinding binding, MediaSecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        // Runs on the main thread after the base class accepts the click.
        activity.onTvPhotoTilteClicked();
    }
}
