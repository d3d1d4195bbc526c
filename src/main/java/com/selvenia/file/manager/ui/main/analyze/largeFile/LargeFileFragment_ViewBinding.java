/*
 * Connects the inflated layout to LargeFileFragment by filling tvMore, recycler and btnHide.
 * Clicks on layout_more and btn_hide go to listener objects that hold both this binding and the
 * fragment. unbind reverses this once: it nulls the fragment's fields and detaches both listeners.
 */
package com.selvenia.file.manager.ui.main.analyze.largeFile;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvenia.file.manager.R;
import com.google.android.material.card.MaterialCardView;

import app.analyze.largeFile.listeners.MoreButtonClickListener;
import app.analyze.largeFile.listeners.MoreLayoutClickListener;

public class LargeFileFragment_ViewBinding implements Unbinder {
  public LargeFileFragment target;

  public View layoutMoreView;

  public View btnHideView;

  public LargeFileFragment_ViewBinding(final LargeFileFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is missing. The layout must therefore contain all of
    // these ids, even those whose views are kept only in locals.
    TextView tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    TextView tvLargeFile = Utils.findRequiredViewAsType(source, R.id.tv_large_file, "field 'tvLargeFile'", TextView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_more, "field 'layoutMore' and method 'onLayoutMoreClicked'");
    LinearLayout layoutMore = Utils.castView(view, R.id.layout_more, "field 'layoutMore'", LinearLayout.class);
    // The clickable views are kept so that unbind can remove their listeners.
    layoutMoreView = view;
    view.setOnClickListener(new MoreLayoutClickListener(this,target));
    LinearLayout toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", LinearLayout.class);
    LinearLayout layoutBtn = Utils.findRequiredViewAsType(source, R.id.layout_btn, "field 'layoutBtn'", LinearLayout.class);
    TextView tvExplain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'tvExplain'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_hide, "field 'btnHide' and method 'onBtnHideClicked'");
    target.btnHide = Utils.castView(view, R.id.btn_hide, "field 'btnHide'", AppCompatButton.class);
    btnHideView = view;
    view.setOnClickListener(new MoreButtonClickListener(this,target));
    MaterialCardView cardChart = Utils.findRequiredViewAsType(source, R.id.card_chart, "field 'cardChart'", MaterialCardView.class);
  }

  @Override
  public void unbind() {
    LargeFileFragment target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMore = null;
    target.recycler = null;
    target.btnHide = null;

    // Removing the listeners stops the views from keeping this binding and the fragment reachable.
    layoutMoreView.setOnClickListener(null);
    layoutMoreView = null;
    btnHideView.setOnClickListener(null);
    btnHideView = null;
  }
}
