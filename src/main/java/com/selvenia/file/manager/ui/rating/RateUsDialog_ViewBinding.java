/*
 * Attaches click listeners to the rate and later buttons of a RateUsDialog; the dialog keeps no
 * view fields, so unbind() only has to drop those two listeners and its own references.
 */
package com.selvenia.file.manager.ui.rating;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvenia.file.manager.R;

import ui.rating.RateUsRateClickListener;
import ui.rating.RateUsLaterClickListener;

/**
 * Routes the rate and later buttons of RateUsDialog to their debounced listeners.
 */
public class RateUsDialog_ViewBinding implements Unbinder {
  public RateUsDialog target;

  public View rateView;

  public View laterView;

  public RateUsDialog_ViewBinding(final RateUsDialog target, View source) {
    this.target = target;

    View view;
    // Only the handler is named in the description because no dialog field receives this view; a
    // missing id throws at construction.
    view = Utils.findRequiredView(source, R.id.btn_rate, "method 'onRateClicked'");
    rateView = view;
    view.setOnClickListener(new RateUsRateClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_later, "method 'onLaterClicked'");
    laterView = view;
    view.setOnClickListener(new RateUsLaterClickListener(this, target));
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    rateView.setOnClickListener(null);
    rateView = null;
    laterView.setOnClickListener(null);
    laterView = null;
  }
}
