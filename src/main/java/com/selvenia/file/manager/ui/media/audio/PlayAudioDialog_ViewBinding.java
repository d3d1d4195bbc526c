/*
 * Binds PlayAudioDialog's player view, title and back button from the inflated layout. The back
 * button gets a DialogDismissListener that holds this binding and the dialog. unbind clears the
 * dialog's view fields and the button's listener once, and a repeated call throws
 * IllegalStateException.
 */
package com.selvenia.file.manager.ui.media.audio;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvenia.file.manager.R;
import com.google.android.exoplayer2.ui.PlayerView;

import app.audio.dialog.DialogDismissListener;

public class PlayAudioDialog_ViewBinding implements Unbinder {
    public PlayAudioDialog target;

    public View backView;

    public PlayAudioDialog_ViewBinding(final PlayAudioDialog target, View source) {
        this.target = target;

        target.playerView = Utils.findRequiredViewAsType(source, R.id.exo_play, "field 'playerView'", PlayerView.class);
        View view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onCancel'");
        Utils.castView(view, R.id.img_back, "field 'imgBack'", AppCompatImageView.class);
        backView = view;
        view.setOnClickListener(new DialogDismissListener(this, target));
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        PlayAudioDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so a second unbind fails the null check above.
        this.target = null;

        target.playerView = null;
        target.tvTitle = null;

        // The listener references this binding and the dialog, so removing it stops the button
        // from keeping them reachable.
        backView.setOnClickListener(null);
        backView = null;
    }
}
