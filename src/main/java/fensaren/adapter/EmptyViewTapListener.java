package fensaren.adapter;

import android.view.View;

import com.selvenia.file.manager.ui.media.photo.FensaRenFragment;

import f.a.a.h;

/**
 * Tap handler that ignores every tap; the fragment argument is not kept.
 */
public class EmptyViewTapListener implements h {
    public EmptyViewTapListener(FensaRenFragment fragment) {
    }

    public void a(View view, float v, float v1) {

    }
}
