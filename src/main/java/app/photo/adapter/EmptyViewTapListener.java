/*
 * A tap listener for photo views that ignores taps; the fragment argument is accepted but not
 * kept.
 */
package app.photo.adapter;

import android.view.View;

import com.selvenia.file.manager.ui.media.photo.PhotoPageFragment;

import me.relex.photodraweeview.OnViewTapListener;

public class EmptyViewTapListener implements OnViewTapListener {
    public EmptyViewTapListener(PhotoPageFragment fragment) {
    }

    @Override
    public void onViewTap(View view, float v, float v1) {

    }
}
