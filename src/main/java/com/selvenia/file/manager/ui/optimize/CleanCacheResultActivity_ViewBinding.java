/*
 * Binds CleanCacheResultActivity's ad container and close-button click to the inflated layout, and
 * undoes both in unbind.
 */
package com.selvenia.file.manager.ui.optimize;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvenia.file.manager.R;

import app.cache.ui.CloseResultClickListener;

public class CleanCacheResultActivity_ViewBinding implements Unbinder {
  public CleanCacheResultActivity target;

  public View closeButtonView;

  public CleanCacheResultActivity_ViewBinding(final CleanCacheResultActivity target, View source) {
    this.target = target;

    View view;
    target.layoutRecAd = Utils.findRequiredViewAsType(source, R.id.layoutRecAd, "field 'layoutRecAd'", LinearLayout.class);
    // The close button is looked up only to attach its listener, so no field receives it; a
    // missing id still throws here with the quoted description.
    view = Utils.findRequiredView(source, R.id.btnCloseCache, "method 'onButtonCloseCacheClick'");
    closeButtonView = view;
    view.setOnClickListener(new CloseResultClickListener(this, target));
  }

  @Override
  public void unbind() {
    CleanCacheResultActivity target = this.target;
    // Calling unbind twice throws; the single listener is removed so the button stops referring to
    // the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutRecAd = null;

    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
  }
}
