/*
 * Connects a PlayVideoActivity to its inflated layout: the constructor looks up each required
 * view, stores the player and title on the activity, and attaches click listeners built from this
 * binding and the activity. The binding keeps its own references to the three clicked views so
 * unbind() can detach exactly those listeners. unbind() may run once; it clears the activity's
 * fields and the listeners in the same pass.
 */
package com.selvenia.file.manager.ui.media.video;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvenia.file.manager.R;
import com.google.android.exoplayer2.ui.PlayerView;

import app.video.listeners.ExoPlayClickListener;
import app.video.listeners.FullScreenClickListener;
import app.video.listeners.VideoBackClickListener;

/**
 * Binds PlayVideoActivity views; a tap on the player toggles play and pause, and the back and
 * full-screen images reach the activity through their click listeners.
 */
public class PlayVideoActivity_ViewBinding implements Unbinder {
    public PlayVideoActivity target;

    public View playerViewView;

    public View backView;

    public View fullScreenView;

    public PlayVideoActivity_ViewBinding(PlayVideoActivity target, View source) {
        this.target = target;

        View view;
        // The player is found under the exo_play id, and the found view is also kept in view so a
        // listener can be set on it; a missing id, or a view that is not a PlayerView, throws
        // here.
        target.playerView = Utils.castView(view = Utils.findRequiredView(source, R.id.exo_play, "field 'playerView' and method 'onExoPlayClicked'"), R.id.exo_play, "field 'playerView'", PlayerView.class);
        playerViewView = view;
        view.setOnClickListener(new ExoPlayClickListener(this, target));
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onImgBackClicked'");
        // The cast result is not stored; this call only checks that the back view is an
        // AppCompatImageView.
        Utils.castView(view, R.id.img_back, "field 'imgBack'", AppCompatImageView.class);
        backView = view;
        view.setOnClickListener(new VideoBackClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.img_full_screen, "field 'imgFullScreen' and method 'onFullScreenBtnClick'");
        Utils.castView(view, R.id.img_full_screen, "field 'imgFullScreen'", AppCompatImageView.class);
        fullScreenView = view;
        view.setOnClickListener(new FullScreenClickListener(this, target));
    }

    @Override
    public void unbind() {
        PlayVideoActivity target = this.target;
        // The local copy lets this.target be cleared first, so a second call finds null and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.playerView = null;
        target.tvTitle = null;

        // Detaching the listeners keeps the views from holding the binder and activity after
        // unbind.
        playerViewView.setOnClickListener(null);
        playerViewView = null;
        backView.setOnClickListener(null);
        backView = null;
        fullScreenView.setOnClickListener(null);
        fullScreenView = null;
    }
}
