/*
 * Attaches a CacheAdapterClickListener to the img_more view found under source and keeps that view
 * so unbind can remove the listener; unbind throws if it is called a second time.
 */
package com.selvenia.file.manager.ui.main.analyze.catche;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvenia.file.manager.R;

import app.cache.ui.cache.CacheAdapterClickListener;

public class CacheAdapter_ViewBinding implements Unbinder {
  public CacheAdapter target;

  public View imgMoreView;

  public CacheAdapter_ViewBinding(final CacheAdapter target, View source) {
    this.target = target;

    View view;
    // The lookup is required, so source must contain an img_more view.
    view = Utils.findRequiredView(source, R.id.img_more, "method 'onViewClicked'");
    imgMoreView = view;
    view.setOnClickListener(new CacheAdapterClickListener(this, target));
  }

  @Override
  public void unbind() {
    CacheAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    imgMoreView.setOnClickListener(null);
    imgMoreView = null;
  }
}
