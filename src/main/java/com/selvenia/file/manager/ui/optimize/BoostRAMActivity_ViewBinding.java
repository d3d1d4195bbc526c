/*
 * Attaches BoostRAMActivity to its layout: three display views and the ad container are stored on
 * the activity, and the boost button and close image get click listeners built from this binding
 * and the activity. The two clicked views are also kept here, so unbind() can remove their
 * listeners after clearing the activity's fields; a second unbind() throws.
 */
package com.selvenia.file.manager.ui.optimize;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvenia.file.manager.R;

import app.cache.ui.RamBoostClickListener;
import app.cache.ui.RamCloseClickListener;

/**
 * Wires the views and click handlers of BoostRAMActivity; every view is required, so a missing id
 * fails at bind time rather than later.
 */
public class BoostRAMActivity_ViewBinding implements Unbinder {
  /**
   * Set once by the constructor and cleared by unbind(); null means the bindings are already gone.
   */
  public BoostRAMActivity target;

  public View boostButtonView;

  public View closeButtonView;

  public BoostRAMActivity_ViewBinding(final BoostRAMActivity target, View source) {
    this.target = target;

    View view;
    target.textViewMemoryInfo = Utils.findRequiredViewAsType(source, R.id.textViewMemoryInfo, "field 'textViewMemoryInfo'", TextView.class);
    target.textViewRamUsage = Utils.findRequiredViewAsType(source, R.id.textViewRamUsage, "field 'textViewRamUsage'", TextView.class);
    target.progressBarMemory = Utils.findRequiredViewAsType(source, R.id.progressBarMemory, "field 'progressBarMemory'", ProgressBar.class);
    // The description names both the field and the handler, so a missing btnBoostRam id reports
    // both in the exception.
    view = Utils.findRequiredView(source, R.id.btnBoostRam, "field 'btnBoostRam' and method 'onBoostRamClick'");
    target.btnBoostRam = Utils.castView(view, R.id.btnBoostRam, "field 'btnBoostRam'", Button.class);
    boostButtonView = view;
    view.setOnClickListener(new RamBoostClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.imageViewClose, "field 'imageViewClose' and method 'onCloseClick'");
    // The close image is only type checked; the activity keeps no field for it.
    Utils.castView(view, R.id.imageViewClose, "field 'imageViewClose'", ImageView.class);
    closeButtonView = view;
    view.setOnClickListener(new RamCloseClickListener(this, target));
    // The ad container is looked up last, so it is only assigned if every view above was found.
    target.layoutRecAd = Utils.findRequiredViewAsType(source, R.id.layoutRecAd, "field 'layoutRecAd'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BoostRAMActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields below, which are then reached through the local copy.
    this.target = null;

    target.textViewMemoryInfo = null;
    target.textViewRamUsage = null;
    target.progressBarMemory = null;
    target.btnBoostRam = null;
    target.layoutRecAd = null;

    boostButtonView.setOnClickListener(null);
    boostButtonView = null;
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
  }
}
