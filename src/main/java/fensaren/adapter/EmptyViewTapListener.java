package fensaren.adapter;

import android.view.View;

import com.selvenia.file.manager.ui.media.photo.FensaRenFragment;

import me.relex.photodraweeview.OnViewTapListener;

/**
 * Tap handler that ignores every tap; the fragment argument is not kept.
 */
public class EmptyViewTapListener implements OnViewTapListener {
    public EmptyViewTapListener(FensaRenFragment fragment) {
    }

    @Override
    public void onViewTap(View view, float v, float v1) {

    }
}
