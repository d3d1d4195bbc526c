/*
 * Wires CleanCacheActivity's fields and click handlers to the views of an inflated layout, as the
 * class ButterKnife.bind finds for that activity, and releases them again in unbind.
 */
package com.selvenia.file.manager.ui.optimize;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvenia.file.manager.R;

import app.cache.ui.BackClickListener;
import app.cache.ui.CleanCacheClickListener;

public class CleanCacheActivity_ViewBinding implements Unbinder {
  public CleanCacheActivity target;

  public View cleanButtonView;

  public View backButtonView;

  /**
   * Each required lookup throws if the id is missing or the view has another type, and the error
   * message uses the quoted description, so a layout change fails here at bind time. The back
   * image is cast only for that type check and is not stored. Both clickable views are kept so
   * that unbind can remove their listeners.
   */
  public CleanCacheActivity_ViewBinding(final CleanCacheActivity target, View source) {
    this.target = target;

    View view;
    target.textViewCacheSize = Utils.findRequiredViewAsType(source, R.id.textViewCacheSize, "field 'textViewCacheSize'", TextView.class);
    target.textViewPackageList = Utils.findRequiredViewAsType(source, R.id.textViewPackageList, "field 'textViewPackageList'", TextView.class);
    target.textViewScanCompleted = Utils.findRequiredViewAsType(source, R.id.textViewScanCompleted, "field 'textViewScanCompleted'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnCleanCache, "field 'btnCleanCache' and method 'onCleanCacheClick'");
    target.btnCleanCache = Utils.castView(view, R.id.btnCleanCache, "field 'btnCleanCache'", Button.class);
    cleanButtonView = view;
    view.setOnClickListener(new CleanCacheClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.imageViewBack, "field 'imageViewBack' and method 'onBackClick'");
    Utils.castView(view, R.id.imageViewBack, "field 'imageViewBack'", ImageView.class);
    backButtonView = view;
    view.setOnClickListener(new BackClickListener(this, target));
    target.layoutRecAd = Utils.findRequiredViewAsType(source, R.id.layoutRecAd, "field 'layoutRecAd'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CleanCacheActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewCacheSize = null;
    target.textViewPackageList = null;
    target.textViewScanCompleted = null;
    target.btnCleanCache = null;
    target.layoutRecAd = null;

    cleanButtonView.setOnClickListener(null);
    cleanButtonView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
