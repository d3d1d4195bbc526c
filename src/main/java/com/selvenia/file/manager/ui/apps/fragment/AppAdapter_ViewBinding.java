/*
 * Attaches a click listener to the adapter's img_more view and removes it again in unbind(). The
 * lookup is required, so construction fails if the layout has no img_more.
 */
package com.selvenia.file.manager.ui.apps.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvenia.file.manager.R;

import app.ui.apps.fragment.listener.ViewClickListener;

public class AppAdapter_ViewBinding implements Unbinder {
  public AppAdapter target;

  public View imgMoreView;

  public AppAdapter_ViewBinding(final AppAdapter target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_more, "method 'onViewClicked'");
    imgMoreView = view;
    view.setOnClickListener(new ViewClickListener(this, target));
  }

  @Override
  public void unbind() {
    AppAdapter target = this.target;
    // A second unbind() throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    imgMoreView.setOnClickListener(null);
    imgMoreView = null;
  }
}
