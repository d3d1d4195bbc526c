/*
 * Connects the cache screen's layout to its fragment: the constructor looks up every required view
 * by id, stores eight of them in the fragment's fields, and attaches click listeners to the "more"
 * row, the clear-cache button and the data-access button. The three clicked views are also kept in
 * this binding so that unbind() can detach their listeners later. The constructor must run after
 * the layout is inflated, and unbind() may run only once. After unbind() the fragment's view
 * fields are null again.
 */
package com.selvenia.file.manager.ui.main.analyze.catche;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvenia.file.manager.R;
import com.google.android.material.card.MaterialCardView;

import app.cache.ui.cache.DataAccessClickListener;
import app.cache.ui.cache.ScanClickListener;
import app.cache.ui.cache.ShowMoreClickListener;

public class CacheFragment_ViewBinding implements Unbinder {
  public CacheFragment target;

  /**
   * Kept only so unbind() can remove the listener that the constructor set on the "more" row,
   * which the fragment holds no field for.
   */
  public View layoutMoreView;

  /**
   * Same view as target.btnClearCache; it is held here as well so its listener can be cleared
   * after the fragment field is nulled.
   */
  public View clearCacheView;

  /**
   * Same view as target.btnDataAccess; it is held for the same listener cleanup.
   */
  public View dataAccessView;

  /**
   * Each ButterKnife lookup throws IllegalStateException when the id is missing from source, and
   * each cast throws when the view has another type, so a layout mismatch fails here rather than
   * on first use.
   */
  public CacheFragment_ViewBinding(final CacheFragment target, View source) {
    this.target = target;

    View view;
    // Views without a matching field are still looked up so a missing view fails early
    Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_more, "field 'layoutMore' and method 'onLayoutMoreClicked'");
    Utils.castView(view, R.id.layout_more, "field 'layoutMore'", LinearLayout.class);
    layoutMoreView = view;
    // Each listener receives both this binding and the fragment, so the click can be routed to the
    // fragment's handler.
    view.setOnClickListener(new ShowMoreClickListener(this, target));
    Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", LinearLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_clear_cache, "field 'btnClearCache' and method 'onBtnClearCacheClicked'");
    target.btnClearCache = Utils.castView(view, R.id.btn_clear_cache, "field 'btnClearCache'", AppCompatButton.class);
    clearCacheView = view;
    view.setOnClickListener(new ScanClickListener(this, target));
    Utils.findRequiredViewAsType(source, R.id.card_cache, "field 'cardCache'", MaterialCardView.class);
    target.tvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tvCache'", TextView.class);
    target.layoutClear = Utils.findRequiredViewAsType(source, R.id.layout_clear, "field 'layoutClear'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ContentLoadingProgressBar.class);
    Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'tvExplain'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_data_access, "field 'btnDataAccess' and method 'onDataAccess'");
    target.btnDataAccess = Utils.castView(view, R.id.btn_data_access, "field 'btnDataAccess'", AppCompatButton.class);
    dataAccessView = view;
    view.setOnClickListener(new DataAccessClickListener(this, target));
    target.tvExplainPermission = Utils.findRequiredViewAsType(source, R.id.tv_explain_permission, "field 'tvExplainPermission'", TextView.class);
  }

  @Override
  public void unbind() {
    CacheFragment target = this.target;
    // A second unbind() throws, because the fields it would clear are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMore = null;
    target.recycler = null;
    target.btnClearCache = null;
    target.tvCache = null;
    target.layoutClear = null;
    target.progressBar = null;
    target.btnDataAccess = null;
    target.tvExplainPermission = null;

    // Listeners are removed before the references are dropped, so views that outlive the binding
    // no longer call into the fragment.
    layoutMoreView.setOnClickListener(null);
    layoutMoreView = null;
    clearCacheView.setOnClickListener(null);
    clearCacheView = null;
    dataAccessView.setOnClickListener(null);
    dataAccessView = null;
  }
}
