/*
 * Sends debounced clicks on the home image to the activity's onImgHomeClicked; the view-binding
 * argument is accepted but not kept.
 */
package app.mediaselect.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.selvenia.file.manager.ui.media.selectMedia.MediaSecondActivity;
import com.selvenia.file.manager.ui.media.selectMedia.MediaSecondActivity_ViewBinding;

public class ImgHomeClickListener extends DebouncingOnClickListener {
    public final MediaSecondActivity activity;

    public ImgHomeClickListener(MediaSecondActivity_ViewBinding mediaSecondActivity_ViewBinding, MediaSecondActivity mediaSecondActivity) {
        this.activity = mediaSecondActivity;
    }

    @Override
    public void doClick(View view) {
        // DebouncingOnClickListener runs doClick only for the first of rapid repeated taps, so the
        // handler does not fire twice.
        this.activity.onImgHomeClicked();
    }
}
