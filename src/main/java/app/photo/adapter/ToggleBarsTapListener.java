package app.photo.adapter;

import android.view.View;

import com.selvenia.file.manager.ui.media.photo.PhotoPageFragment;
import com.selvenia.file.manager.ui.media.photo.PlayPhotoActivity;

import me.relex.photodraweeview.OnPhotoTapListener;

/**
 * Wraps a photo fragment so it can be passed where the OnPhotoTapListener interface is expected.
 */
public class ToggleBarsTapListener implements OnPhotoTapListener {
    public final PhotoPageFragment fragment;

    public ToggleBarsTapListener(PhotoPageFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * A tap on the photo toggles the thumbnail strip, and the page's date follows the strip's new
     * visibility.
     */
    @Override
    public void onPhotoTap(View view, float x, float y) {
        // fragment.listener must be set before the first tap, or this throws NullPointerException.
        fragment.listener.toggleBars();
        // Read after toggleBars so the new state is used. The host must be a PlayPhotoActivity, or
        // the cast throws ClassCastException.
        if (((PlayPhotoActivity) fragment.host).isRecyclerVisible()) {
            fragment.tvDate.setVisibility(View.VISIBLE);
        } else {
            fragment.tvDate.setVisibility(View.GONE);
        }
    }
}
