/*
 * Binds a StorageActivity to its layout. The constructor stores sixteen views on the activity and
 * attaches twenty click listeners plus one text watcher, each built from this binding and the
 * activity; every view that gets a handler is also kept in a field here. unbind() undoes this in
 * one pass: it nulls the activity's sixteen fields, then removes each handler through the stored
 * views and drops them. The target field is the guard: after unbind() it is null and a second call
 * throws.
 */
package com.selvenia.file.manager.ui.storage;

import android.text.TextWatcher;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvenia.file.manager.R;

import app.storage.listener.CancelCopyClickListener;
import app.storage.listener.ImgBackClickListener;
import app.storage.listener.ImgCancelClickListener;
import app.storage.listener.ImgOriginFolderClickListener;
import app.storage.listener.ImgUndoClickListener;
import app.storage.listener.LayoutCopyClickListener;
import app.storage.listener.LayoutCutClickListener;
import app.storage.listener.LayoutDeleteClickListener;
import app.storage.listener.LayoutRenameClickListener;
import app.storage.listener.NavBarClickListener;
import app.storage.listener.PutHereClickListener;
import app.storage.listener.RecycleFolderClickListener;
import app.storage.listener.RecycleNavClickListener;
import app.storage.listener.SearchTextWatcher;
import app.storage.listener.StorageCheckAllListener;
import app.storage.listener.StorageCheckEmptyListener;
import app.storage.listener.StorageHomeListener;
import app.storage.listener.StorageImgSearchListener;
import app.storage.listener.StorageMoreListener;
import app.storage.listener.TabClickListener;
import app.storage.listener.TvPhotoTitleClickListener;

/**
 * Binds the views of StorageActivity and detaches them again in unbind(). Views with a click
 * handler or text watcher are also kept here so unbind() can remove exactly what the constructor
 * attached.
 */
public class StorageActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind() has run; the constructor is the only place that sets it, so one binding
   * serves a single bind and unbind.
   */
  public StorageActivity target;

  /**
   * Each of these View fields is a view that got a click listener; unbind() reads them to remove
   * the listener, because the activity's own fields are nulled first.
   */
  public View tabView;

  public View tvPhotoTitleView;

  public View imgBackView;

  public View imgHomeView;

  public View layoutRenameView;

  public View layoutCopyView;

  public View layoutCutView;

  public View layoutDeleteView;

  public View navBarView;

  public View imgSearchView;

  public View imgOriginFolderView;

  public View imgMoreView;

  public View imgUndoView;

  /**
   * The exact watcher instance added to the search box; removeTextChangedListener only removes the
   * object it is given, so a new instance would leave this one attached.
   */
  public TextWatcher searchTextWatcher;

  /**
   * The search box as a plain View; unbind() casts it back to TextView to reach
   * removeTextChangedListener.
   */
  public View edtSearchView;

  public View imgCheckEmptyView;

  public View imgCheckAllView;

  public View imgCancelView;

  public View recycleFolderView;

  public View recycleNavView;

  public View layoutPutHereView;

  public View layoutCancelCopyView;

  /**
   * Every lookup is required. If any id is missing from the layout, or its view is not of the
   * expected class, construction fails at that point instead of leaving a field null.
   */
  public StorageActivity_ViewBinding(StorageActivity target, View source) {
    // If any lookup below throws, the fields and listeners set before it stay in place and no
    // binding is returned to undo them.
    this.target = target;

    // Reused for each lookup: the assignment inside the castView argument keeps the found view
    // here so its listener can be set after the cast.
    View view;
    // Plain field lookups combine the find and the class check in one call; the two bottom
    // toolbars get no handler.
    target.toolbarBottom = Utils.findRequiredViewAsType(source, R.id.toolbar_bottom, "field 'toolbarBottom'", LinearLayout.class);
    target.bottomToolSub = Utils.findRequiredViewAsType(source, R.id.bottom_tool_sub, "field 'bottomToolSub'", LinearLayout.class);
    // The folder list is both an activity field and a click target, so the same view is cast for
    // the field and kept as recycleFolderView.
    target.recycler = Utils.castView(view = Utils.findRequiredView(source, R.id.recycle_folder, "field 'recycler' and method 'onRecycleFolderClicked'"), R.id.recycle_folder, "field 'recycler'", RecyclerView.class);
    recycleFolderView = view;
    view.setOnClickListener(new RecycleFolderClickListener(this, target));
    // The swipe layout is stored only; no refresh listener is set here.
    target.swipe = Utils.findRequiredViewAsType(source, R.id.act_internal_swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.recycleNav = Utils.castView(view = Utils.findRequiredView(source, R.id.recycle_nav, "field 'recycleNav' and method 'onRecycleNavClicked'"), R.id.recycle_nav, "field 'recycleNav'", RecyclerView.class);
    recycleNavView = view;
    view.setOnClickListener(new RecycleNavClickListener(this, target));
    target.tvStorageTilte = Utils.findRequiredViewAsType(source, R.id.tv_storage_title, "field 'tvStorageTilte'", TextView.class);
    // The search box takes a text watcher instead of a click listener; the watcher is created
    // before it is added so the same reference can be saved for unbind().
    target.edtSearch = Utils.castView(view = Utils.findRequiredView(source, R.id.edt_search, "field 'edtSearch' and method 'onSearchTextChanged'"), R.id.edt_search, "field 'edtSearch'", AppCompatEditText.class);
    searchTextWatcher = new SearchTextWatcher(this, target);
    ((TextView) view).addTextChangedListener(searchTextWatcher);
    edtSearchView = view;
    // The same steps repeat for each clickable image: find, cast to AppCompatImageView for the
    // activity field, keep the view, attach the listener.
    target.imgOriginFolder = Utils.castView(view = Utils.findRequiredView(source, R.id.img_origin_folder, "field 'imgOriginFolder' and method 'onImgOriginFolderClicked'"), R.id.img_origin_folder, "field 'imgOriginFolder'", AppCompatImageView.class);
    imgOriginFolderView = view;
    view.setOnClickListener(new ImgOriginFolderClickListener(this, target));
    target.imgBack = Utils.castView(view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onImgBackClicked'"), R.id.img_back, "field 'imgBack'", AppCompatImageView.class);
    imgBackView = view;
    view.setOnClickListener(new ImgBackClickListener(this, target));
    target.imgCancel = Utils.castView(view = Utils.findRequiredView(source, R.id.img_cancel, "field 'imgCancel' and method 'onImgCancelClicked'"), R.id.img_cancel, "field 'imgCancel'", AppCompatImageView.class);
    imgCancelView = view;
    view.setOnClickListener(new ImgCancelClickListener(this, target));
    target.imgCheckEmpty = Utils.castView(view = Utils.findRequiredView(source, R.id.img_check_empty, "field 'imgCheckEmpty' and method 'onImgCheckEmptyClicked'"), R.id.img_check_empty, "field 'imgCheckEmpty'", AppCompatImageView.class);
    imgCheckEmptyView = view;
    view.setOnClickListener(new StorageCheckEmptyListener(this, target));
    target.imgCheckAll = Utils.castView(view = Utils.findRequiredView(source, R.id.img_check_all, "field 'imgCheckAll' and method 'onImgCheckAllClicked'"), R.id.img_check_all, "field 'imgCheckAll'", AppCompatImageView.class);
    imgCheckAllView = view;
    view.setOnClickListener(new StorageCheckAllListener(this, target));
    // Stored without a handler; a lookup failure here reports the field 'layoutEditSearch'.
    target.layoutEditSearch = Utils.findRequiredViewAsType(source, R.id.layout_edit_search, "field 'layoutEditSearch'", FrameLayout.class);
    // The rename row is the one bottom-toolbar item the activity keeps as a field; copy, cut and
    // delete below are bound for clicks only.
    target.layoutRename = Utils.castView(view = Utils.findRequiredView(source, R.id.layout_rename, "field 'layoutRename' and method 'onLayoutRenameClicked'"), R.id.layout_rename, "field 'layoutRename'", LinearLayout.class);
    layoutRenameView = view;
    view.setOnClickListener(new LayoutRenameClickListener(this, target));
    // Text views for the copy-or-cut label and the empty-folder message; neither has a handler.
    target.tvCopyOrCut = Utils.findRequiredViewAsType(source, R.id.tv_copy_or_cut, "field 'tvCopyOrCut'", TextView.class);
    target.tvEmptyFolder = Utils.findRequiredViewAsType(source, R.id.tv_empty_folder, "field 'tvEmptyFolder'", TextView.class);
    // The activity keeps no field for the views below; their lookups only check presence and type
    // before the click handler is attached.
    Utils.castView(view = Utils.findRequiredView(source, R.id.tab, "method 'onTabClicked'"), R.id.tab, "method 'onTabClicked'", FrameLayout.class);
    // The view at R.id.tab is only checked to be a FrameLayout; the description reuses the method
    // name because there is no field.
    tabView = view;
    view.setOnClickListener(new TabClickListener(this, target));
    Utils.castView(view = Utils.findRequiredView(source, R.id.tv_photo_tilte, "method 'onTvPhotoTilteClicked'"), R.id.tv_photo_tilte, "method 'onTvPhotoTilteClicked'", TextView.class);
    tvPhotoTitleView = view;
    view.setOnClickListener(new TvPhotoTitleClickListener(this, target));
    Utils.castView(view = Utils.findRequiredView(source, R.id.img_home, "method 'onImgHomeClicked'"), R.id.img_home, "method 'onImgHomeClicked'", AppCompatImageView.class);
    imgHomeView = view;
    view.setOnClickListener(new StorageHomeListener(this, target));
    Utils.castView(view = Utils.findRequiredView(source, R.id.layout_copy, "method 'onLayoutCopyClicked'"), R.id.layout_copy, "method 'onLayoutCopyClicked'", LinearLayout.class);
    layoutCopyView = view;
    view.setOnClickListener(new LayoutCopyClickListener(this, target));
    Utils.castView(view = Utils.findRequiredView(source, R.id.layout_cut, "method 'onLayoutCutClicked'"), R.id.layout_cut, "method 'onLayoutCutClicked'", LinearLayout.class);
    layoutCutView = view;
    view.setOnClickListener(new LayoutCutClickListener(this, target));
    Utils.castView(view = Utils.findRequiredView(source, R.id.layout_delete, "method 'onLayoutDeleteClicked'"), R.id.layout_delete, "method 'onLayoutDeleteClicked'", LinearLayout.class);
    layoutDeleteView = view;
    view.setOnClickListener(new LayoutDeleteClickListener(this, target));
    // The navigation bar container gets its own click listener, separate from the one on the
    // recycle_nav list bound above.
    Utils.castView(view = Utils.findRequiredView(source, R.id.nav_bar, "method 'onNavBarClicked'"), R.id.nav_bar, "method 'onNavBarClicked'", LinearLayout.class);
    navBarView = view;
    view.setOnClickListener(new NavBarClickListener(this, target));
    // The search, more and undo images follow, each checked as an AppCompatImageView and given its
    // own listener class.
    Utils.castView(view = Utils.findRequiredView(source, R.id.img_search, "method 'onImgSearchClicked'"), R.id.img_search, "method 'onImgSearchClicked'", AppCompatImageView.class);
    imgSearchView = view;
    view.setOnClickListener(new StorageImgSearchListener(this, target));
    Utils.castView(view = Utils.findRequiredView(source, R.id.img_more, "method 'onImgMoreClicked'"), R.id.img_more, "method 'onImgMoreClicked'", AppCompatImageView.class);
    imgMoreView = view;
    view.setOnClickListener(new StorageMoreListener(this, target));
    Utils.castView(view = Utils.findRequiredView(source, R.id.img_undo, "method 'onImgUndoClicked'"), R.id.img_undo, "method 'onImgUndoClicked'", AppCompatImageView.class);
    imgUndoView = view;
    view.setOnClickListener(new ImgUndoClickListener(this, target));
    // The put-here and cancel-copy rows come last; if either id is missing, every earlier listener
    // has already been attached.
    Utils.castView(view = Utils.findRequiredView(source, R.id.layout_put_here, "method 'onPutHereClicked'"), R.id.layout_put_here, "method 'onPutHereClicked'", LinearLayout.class);
    layoutPutHereView = view;
    view.setOnClickListener(new PutHereClickListener(this, target));
    Utils.castView(view = Utils.findRequiredView(source, R.id.layout_cancel_copy, "method 'onCancelCopyClicked'"), R.id.layout_cancel_copy, "method 'onCancelCopyClicked'", LinearLayout.class);
    layoutCancelCopyView = view;
    view.setOnClickListener(new CancelCopyClickListener(this, target));
  }

  @Override
  public void unbind() {
    // Working from a local copy lets this.target be cleared at once while the activity's fields
    // are still reachable below.
    StorageActivity target = this.target;
    // A second call finds null here and throws, because the line below has already cleared the
    // field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the sixteen view fields drops the activity's references to the views; code in the
    // activity that reads them afterwards gets null.
    target.toolbarBottom = null;
    target.bottomToolSub = null;
    // recycler and recycleNav are nulled on the activity here, but the same views are still held
    // by recycleFolderView and recycleNavView until their listeners are removed below.
    target.recycler = null;
    target.swipe = null;
    target.recycleNav = null;
    target.tvStorageTilte = null;
    target.edtSearch = null;
    target.imgOriginFolder = null;
    target.imgBack = null;
    target.imgCancel = null;
    target.imgCheckEmpty = null;
    target.imgCheckAll = null;
    target.layoutEditSearch = null;
    target.layoutRename = null;
    target.tvCopyOrCut = null;
    target.tvEmptyFolder = null;

    // Each listener is removed before its view reference is dropped, so a view that outlives this
    // binding no longer calls into the activity.
    recycleFolderView.setOnClickListener(null);
    recycleFolderView = null;
    recycleNavView.setOnClickListener(null);
    recycleNavView = null;
    ((TextView) edtSearchView).removeTextChangedListener(searchTextWatcher);
    // The watcher was removed just above using this reference, so it can only be cleared now;
    // passing null to removeTextChangedListener would have left the watcher attached.
    searchTextWatcher = null;
    edtSearchView = null;
    imgOriginFolderView.setOnClickListener(null);
    imgOriginFolderView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgCancelView.setOnClickListener(null);
    imgCancelView = null;
    imgCheckEmptyView.setOnClickListener(null);
    imgCheckEmptyView = null;
    imgCheckAllView.setOnClickListener(null);
    imgCheckAllView = null;
    layoutRenameView.setOnClickListener(null);
    layoutRenameView = null;
    // The click-only views follow in constructor order, each handled the same way: listener first,
    // then the reference.
    tabView.setOnClickListener(null);
    tabView = null;
    tvPhotoTitleView.setOnClickListener(null);
    tvPhotoTitleView = null;
    imgHomeView.setOnClickListener(null);
    imgHomeView = null;
    layoutCopyView.setOnClickListener(null);
    layoutCopyView = null;
    layoutCutView.setOnClickListener(null);
    layoutCutView = null;
    layoutDeleteView.setOnClickListener(null);
    layoutDeleteView = null;
    navBarView.setOnClickListener(null);
    navBarView = null;
    imgSearchView.setOnClickListener(null);
    imgSearchView = null;
    imgMoreView.setOnClickListener(null);
    imgMoreView = null;
    imgUndoView.setOnClickListener(null);
    imgUndoView = null;
    // This last pair matches the last two lookups in the constructor; after it, every View and
    // watcher field of the binding is null.
    layoutPutHereView.setOnClickListener(null);
    layoutPutHereView = null;
    layoutCancelCopyView.setOnClickListener(null);
    layoutCancelCopyView = null;
  }
}
