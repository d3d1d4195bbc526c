/*
 * Wires AppActivity's views by id when constructed. Each required view is looked up, cast where
 * the activity keeps a field, and given a listener built with this binding and the activity. The
 * views and the text watcher are kept in fields so that unbind can detach exactly those instances
 * and null the activity's view fields. unbind may run only once.
 */
package com.selvenia.file.manager.ui.apps;

import android.text.TextWatcher;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvenia.file.manager.R;

import app.ui.apps.activity.listener.BackClickListener;
import app.ui.apps.activity.listener.CancelClickListener;
import app.ui.apps.activity.listener.NavigateClickListener;
import app.ui.apps.activity.listener.SearchClickListener;
import app.ui.apps.activity.listener.SearchTextWatcher;
import app.ui.apps.activity.listener.TitleClickListener;

/**
 * Binds the views of AppActivity and attaches its toolbar listeners; unbind() removes them again.
 */
public class AppActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which is how a second unbind is detected.
   */
  public AppActivity target;

  public View imgBackView;

  public View imgCancelView;

  public View imgSearchView;

  public View tvTitleView;

  public View tvNavView;

  public View edtSearchView;

  public TextWatcher searchTextWatcher;

  public AppActivity_ViewBinding(AppActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception quoting this description if the id is missing from the
    // layout, so a layout change shows up at bind time.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onImgBackClicked'");
    imgBackView = view;
    view.setOnClickListener(new BackClickListener(this, target));
    target.imgCancel = Utils.castView(view = Utils.findRequiredView(source, R.id.img_cancel, "field 'imgCancel' and method 'onImgCancelClicked'"), R.id.img_cancel, "field 'imgCancel'", AppCompatImageView.class);
    imgCancelView = view;
    view.setOnClickListener(new CancelClickListener(this, target));
    // The cast only checks the view type; its result is dropped because the activity keeps no
    // imgSearch field, while the view itself is still kept for unbinding.
    Utils.castView(view = Utils.findRequiredView(source, R.id.img_search, "field 'imgSearch' and method 'onImgSearchClicked'"), R.id.img_search, "field 'imgSearch'", AppCompatImageView.class);
    imgSearchView = view;
    view.setOnClickListener(new SearchClickListener(this, target));
    target.tvTitle = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onTvTitleClicked'"), R.id.tv_title, "field 'tvTitle'", TextView.class);
    tvTitleView = view;
    view.setOnClickListener(new TitleClickListener(this, target));
    target.tvNav = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_nav, "field 'tvNav' and method 'onNavigateClicked'"), R.id.tv_nav, "field 'tvNav'", TextView.class);
    tvNavView = view;
    view.setOnClickListener(new NavigateClickListener(this, target));
    target.edtSearch = Utils.castView(view = Utils.findRequiredView(source, R.id.edt_search, "field 'edtSearch' and method 'onTextChanged'"), R.id.edt_search, "field 'edtSearch'", AppCompatEditText.class);
    // The watcher is stored so that removeTextChangedListener gets the same instance; a newly
    // built object would not be found, and the old one would stay attached.
    searchTextWatcher = new SearchTextWatcher(this, target);
    ((TextView) view).addTextChangedListener(searchTextWatcher);
    edtSearchView = view;
    // These two views get only fields and no listeners, so unbind only clears their fields.
    target.layoutEditSearch = Utils.findRequiredViewAsType(source, R.id.layout_edit_search, "field 'layoutEditSearch'", FrameLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    AppActivity target = this.target;
    // A second unbind throws here instead of failing later on the view fields that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCancel = null;
    target.tvTitle = null;
    target.tvNav = null;
    target.edtSearch = null;
    target.layoutEditSearch = null;
    target.viewPager = null;

    // Detaching the listeners stops the views from keeping the listeners, which hold this binding
    // and the activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgCancelView.setOnClickListener(null);
    imgCancelView = null;
    imgSearchView.setOnClickListener(null);
    imgSearchView = null;
    tvTitleView.setOnClickListener(null);
    tvTitleView = null;
    tvNavView.setOnClickListener(null);
    tvNavView = null;
    ((TextView) edtSearchView).removeTextChangedListener(searchTextWatcher);
    searchTextWatcher = null;
    edtSearchView = null;
  }
}
