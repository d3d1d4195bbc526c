/*
 * Wires MenuFragment's views from an inflated layout. It looks up required views by id,
 * type-checks the four clickable rows as LinearLayout and keeps them so that unbind can detach
 * their listeners, and writes the two TextViews and the switch straight into the fragment's
 * fields. Each row gets its own listener object holding both this binding and the target. unbind
 * reverses the wiring once, and a second call throws IllegalStateException.
 */
package com.selvenia.file.manager.ui.main.menu;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvenia.file.manager.R;

import app.menu.listeners.IntroduceToggleListener;
import app.menu.listeners.RateAppClickListener;
import app.menu.listeners.ShareAppClickListener;
import app.menu.listeners.ViewClickedListener;

public class MenuFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null here marks the bindings as already cleared.
     */
    public MenuFragment target;

    public View rateView;
    public View shareView;
    public View termView;
    public View aboutView;

    public MenuFragment_ViewBinding(final MenuFragment target, View source) {
        this.target = target;

        // findRequiredView throws if the id is not in the layout, and the description string names
        // the field and method in that error.
        View view = Utils.findRequiredView(source, R.id.ll_rate, "field 'llRate' and method 'onLlRateClicked'");
        // The cast result is discarded; the call only checks that the row really is a
        // LinearLayout.
        Utils.castView(view, R.id.ll_rate, "field 'llRate'", LinearLayout.class);
        rateView = view;
        view.setOnClickListener(new RateAppClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.ll_share, "field 'llShare' and method 'onLlShareClicked'");
        Utils.castView(view, R.id.ll_share, "field 'llShare'", LinearLayout.class);
        shareView = view;
        view.setOnClickListener(new ShareAppClickListener(this, target));
        target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tvIntroduce'", TextView.class);
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_term, "field 'llTerm' and method 'onViewClicked'");
        Utils.castView(view, R.id.ll_term, "field 'llTerm'", LinearLayout.class);
        termView = view;
        view.setOnClickListener(new ViewClickedListener(this, target));
        view = Utils.findRequiredView(source, R.id.ll_about, "field 'llAbout' and method 'onAbout'");
        Utils.castView(view, R.id.ll_about, "field 'llAbout'", LinearLayout.class);
        aboutView = view;
        view.setOnClickListener(new IntroduceToggleListener(this, target));
        // Written directly into the fragment's field, which onCreateView and initViews then read.
        target.switchHideFile = Utils.findRequiredViewAsType(source, R.id.switch_hide_file, "field 'switchHideFile'", SwitchCompat.class);
        // ll_setting is looked up only to require and type-check it; nothing is stored or bound to
        // it.
        Utils.findRequiredViewAsType(source, R.id.ll_setting, "field 'llSetting'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MenuFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else, so a repeated unbind fails the null check above.
        this.target = null;

        target.tvIntroduce = null;
        target.tvVersion = null;
        target.switchHideFile = null;

        // Each listener holds this binding and the fragment, so removing it stops the row from
        // keeping both reachable.
        rateView.setOnClickListener(null);
        rateView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        termView.setOnClickListener(null);
        termView = null;
        aboutView.setOnClickListener(null);
        aboutView = null;
    }
}
