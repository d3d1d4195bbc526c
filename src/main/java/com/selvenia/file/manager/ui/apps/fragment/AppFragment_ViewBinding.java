/*
 * Binds the fragment's list, swipe-refresh container and bottom toolbar from its root view, and
 * wires three clickable layouts to settings, reload and uninstall listeners that each receive this
 * binding and the fragment. The constructor fills the fragment's fields. The three clickable views
 * are held here so that unbind can detach their listeners. Each lookup throws when its id is
 * missing or holds the wrong view type. unbind may run once: it clears the fragment reference
 * first, and a second call throws IllegalStateException.
 */
package com.selvenia.file.manager.ui.apps.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvenia.file.manager.R;

import app.ui.apps.fragment.listener.ReloadClickListener;
import app.ui.apps.fragment.listener.SettingsClickListener;
import app.ui.apps.fragment.listener.UninstallClickListener;

public class AppFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled on unbind; null means the bindings are already cleared.
   */
  public AppFragment target;

  public View viewLayoutInfo;

  public View viewLayoutCancel;

  public View viewLayoutDelete;

  public AppFragment_ViewBinding(final AppFragment target, View source) {
    this.target = target;

    View view;
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_info, "field 'layoutInfo' and method 'onLayoutInfoClicked'");
    // The cast only checks that the view is a LinearLayout; the reference kept is the plain View.
    Utils.castView(view, R.id.layout_info, "field 'layoutInfo'", LinearLayout.class);
    viewLayoutInfo = view;
    view.setOnClickListener(new SettingsClickListener(this, target));
    // Clicks on layout_cancel clear the selection.
    view = Utils.findRequiredView(source, R.id.layout_cancel, "field 'layoutRun' and method 'onLayoutShareClicked'");
    Utils.castView(view, R.id.layout_cancel, "field 'layoutRun'", LinearLayout.class);
    viewLayoutCancel = view;
    view.setOnClickListener(new ReloadClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.layout_delete, "field 'layoutDelete' and method 'onLayoutDeleteClicked'");
    Utils.castView(view, R.id.layout_delete, "field 'layoutDelete'", LinearLayout.class);
    viewLayoutDelete = view;
    view.setOnClickListener(new UninstallClickListener(this, target));
    target.toolbarBottom = Utils.findRequiredViewAsType(source, R.id.toolbar_bottom, "field 'toolbarBottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AppFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields below makes any later call fail at the check above.
    this.target = null;

    target.recycler = null;
    target.swipe = null;
    target.toolbarBottom = null;

    // Listeners are removed so these views stop holding the fragment through the listeners.
    viewLayoutInfo.setOnClickListener(null);
    viewLayoutInfo = null;
    viewLayoutCancel.setOnClickListener(null);
    viewLayoutCancel = null;
    viewLayoutDelete.setOnClickListener(null);
    viewLayoutDelete = null;
  }
}
