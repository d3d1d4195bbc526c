/*
 * Connects a MediaSecondActivity to the views of a layout that is already inflated, and later
 * disconnects them. The constructor looks up each view by resource id under a root view and checks
 * its type. Where the activity has a field for a view, the view is stored there. Clickable views
 * get a click listener, and the search field gets a text watcher; each is built from this binding
 * and the activity. Views that carry a listener are also kept in this object's fields. unbind
 * undoes all of this once, so the constructor must run before it and unbind must not run twice.
 */
package com.selvenia.file.manager.ui.media.selectMedia;

import android.text.TextWatcher;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvenia.file.manager.R;

import app.mediaselect.listeners.CancelCopyClickListener;
import app.mediaselect.listeners.ImgBackClickListener;
import app.mediaselect.listeners.ImgCancelClickListener;
import app.mediaselect.listeners.ImgCheckAllClickListener;
import app.mediaselect.listeners.ImgCheckEmptyClickListener;
import app.mediaselect.listeners.ImgHomeClickListener;
import app.mediaselect.listeners.ImgMoreClickListener;
import app.mediaselect.listeners.ImgSearchClickListener;
import app.mediaselect.listeners.ImgUndoClickListener;
import app.mediaselect.listeners.LayoutCopyClickListener;
import app.mediaselect.listeners.LayoutCutClickListener;
import app.mediaselect.listeners.LayoutDeleteClickListener;
import app.mediaselect.listeners.LayoutRenameClickListener;
import app.mediaselect.listeners.OriginFolderClickListener;
import app.mediaselect.listeners.PutHereClickListener;
import app.mediaselect.listeners.SearchTextWatcher;
import app.mediaselect.listeners.TabClickListener;
import app.mediaselect.listeners.TvPhotoTitleClickListener;

/**
 * target refers to the bound activity until unbind sets it to null, which also marks this binding
 * as used up. Each View field keeps the exact view that received a listener, so unbind can reach
 * that same view again to detach it.
 */
public class MediaSecondActivity_ViewBinding implements Unbinder {
  public MediaSecondActivity target;

  public View imgBackView;

  public View imgCancelView;

  /**
   * Kept because removing a text watcher needs the very instance that was added; a new
   * SearchTextWatcher would not match it.
   */
  public TextWatcher searchTextWatcher;

  public View edtSearchView;

  public View tvPhotoTitleView;

  public View imgSearchView;

  public View imgCheckAllView;

  public View imgCheckEmptyView;

  public View imgMoreView;

  public View imgHomeView;

  public View imgOriginFolderView;

  public View tabView;

  public View imgUndoView;

  public View layoutCopyView;

  public View layoutCutView;

  public View layoutRenameView;

  public View layoutDeleteView;

  public View layoutPutHereView;

  public View layoutCancelCopyView;

  /**
   * source is the root view to search under. ButterKnife's findRequiredView throws
   * IllegalStateException when an id is missing, and castView throws when the view is not of the
   * named class; the description strings only go into those messages. A failure partway leaves the
   * earlier activity fields set and the earlier listeners attached, and no binding object is
   * returned that could undo them.
   */
  public MediaSecondActivity_ViewBinding(MediaSecondActivity target, View source) {
    this.target = target;

    View view;
    // The inline assignment keeps the uncast View in view, so it can be saved and given a listener
    // after castView returns the typed value for the activity field. Every later lookup reuses
    // view the same way.
    target.imgBack = Utils.castView(view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onImgBackClicked'"), R.id.img_back, "field 'imgBack'", AppCompatImageView.class);
    imgBackView = view;
    // Setting a click listener also makes the view clickable. The listener is handed both this
    // binding and the activity.
    view.setOnClickListener(new ImgBackClickListener(this, target));
    target.imgCancel = Utils.castView(view = Utils.findRequiredView(source, R.id.img_cancel, "field 'imgCancel' and method 'onImgCancelClicked'"), R.id.img_cancel, "field 'imgCancel'", AppCompatImageView.class);
    imgCancelView = view;
    view.setOnClickListener(new ImgCancelClickListener(this, target));
    target.edtSearch = Utils.castView(view = Utils.findRequiredView(source, R.id.edt_search, "field 'edtSearch' and method 'onSearchTextChanged'"), R.id.edt_search, "field 'edtSearch'", AppCompatEditText.class);
    // Here the watcher is created and added before the view is saved. A TextView can hold several
    // watchers, so adding this one leaves any others in place.
    searchTextWatcher = new SearchTextWatcher(this, target);
    ((TextView) view).addTextChangedListener(searchTextWatcher);
    edtSearchView = view;
    target.tvPhotoTilte = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_photo_tilte, "field 'tvPhotoTilte' and method 'onTvPhotoTilteClicked'"), R.id.tv_photo_tilte, "field 'tvPhotoTilte'", TextView.class);
    tvPhotoTitleView = view;
    view.setOnClickListener(new TvPhotoTitleClickListener(this, target));
    // The activity keeps no field for some views; their lookups only check presence and type.
    Utils.castView(view = Utils.findRequiredView(source, R.id.img_search, "field 'imgSearch' and method 'onImgSearchClicked'"), R.id.img_search, "field 'imgSearch'", AppCompatImageView.class);
    imgSearchView = view;
    view.setOnClickListener(new ImgSearchClickListener(this, target));
    target.imgCheckEmpty = Utils.castView(view = Utils.findRequiredView(source, R.id.img_check_empty, "field 'imgCheckEmpty' and method 'onImgCheckEmptyClicked'"), R.id.img_check_empty, "field 'imgCheckEmpty'", AppCompatImageView.class);
    imgCheckEmptyView = view;
    view.setOnClickListener(new ImgCheckEmptyClickListener(this, target));
    target.imgCheckAll = Utils.castView(view = Utils.findRequiredView(source, R.id.img_check_all, "field 'imgCheckAll' and method 'onImgCheckAllClicked'"), R.id.img_check_all, "field 'imgCheckAll'", AppCompatImageView.class);
    imgCheckAllView = view;
    view.setOnClickListener(new ImgCheckAllClickListener(this, target));
    Utils.castView(view = Utils.findRequiredView(source, R.id.img_more, "field 'imgMore' and method 'onImgMoreClicked'"), R.id.img_more, "field 'imgMore'", AppCompatImageView.class);
    imgMoreView = view;
    view.setOnClickListener(new ImgMoreClickListener(this, target));
    Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", LinearLayout.class);
    Utils.castView(view = Utils.findRequiredView(source, R.id.img_home, "field 'imgHome' and method 'onImgHomeClicked'"), R.id.img_home, "field 'imgHome'", AppCompatImageView.class);
    imgHomeView = view;
    view.setOnClickListener(new ImgHomeClickListener(this, target));
    target.imgOriginFolder = Utils.castView(view = Utils.findRequiredView(source, R.id.img_origin_folder, "field 'imgOriginFolder' and method 'onImgOriginFolderClicked'"), R.id.img_origin_folder, "field 'imgOriginFolder'", AppCompatImageView.class);
    imgOriginFolderView = view;
    view.setOnClickListener(new OriginFolderClickListener(this, target));
    Utils.findRequiredViewAsType(source, R.id.tv_nav, "field 'tvNav'", TextView.class);
    // The tab is checked against FrameLayout rather than an image class, so changing that layout
    // element to another type would make castView throw here.
    Utils.castView(view = Utils.findRequiredView(source, R.id.tab, "field 'tab' and method 'onTabClicked'"), R.id.tab, "field 'tab'", FrameLayout.class);
    tabView = view;
    view.setOnClickListener(new TabClickListener(this, target));
    Utils.castView(view = Utils.findRequiredView(source, R.id.img_undo, "field 'imgUndo' and method 'onImgUndoClicked'"), R.id.img_undo, "field 'imgUndo'", AppCompatImageView.class);
    imgUndoView = view;
    view.setOnClickListener(new ImgUndoClickListener(this, target));
    Utils.findRequiredViewAsType(source, R.id.nav_bar, "field 'navBar'", LinearLayout.class);
    // The recycler, the swipe layout and the search frame get no listener, so only the activity's
    // fields reference them, and unbind just nulls those fields.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycle_folder, "field 'recycler'", RecyclerView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.act_photo_swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.layoutEditSearch = Utils.findRequiredViewAsType(source, R.id.layout_edit_search, "field 'layoutEditSearch'", FrameLayout.class);
    Utils.castView(view = Utils.findRequiredView(source, R.id.layout_copy, "field 'layoutCopy' and method 'onLayoutCopyClicked'"), R.id.layout_copy, "field 'layoutCopy'", LinearLayout.class);
    layoutCopyView = view;
    view.setOnClickListener(new LayoutCopyClickListener(this, target));
    Utils.castView(view = Utils.findRequiredView(source, R.id.layout_cut, "field 'layoutCut' and method 'onLayoutCutClicked'"), R.id.layout_cut, "field 'layoutCut'", LinearLayout.class);
    layoutCutView = view;
    view.setOnClickListener(new LayoutCutClickListener(this, target));
    target.layoutRename = Utils.castView(view = Utils.findRequiredView(source, R.id.layout_rename, "field 'layoutRename' and method 'onLayoutRenameClicked'"), R.id.layout_rename, "field 'layoutRename'", LinearLayout.class);
    layoutRenameView = view;
    view.setOnClickListener(new LayoutRenameClickListener(this, target));
    Utils.castView(view = Utils.findRequiredView(source, R.id.layout_delete, "field 'layoutDelete' and method 'onLayoutDeleteClicked'"), R.id.layout_delete, "field 'layoutDelete'", LinearLayout.class);
    layoutDeleteView = view;
    view.setOnClickListener(new LayoutDeleteClickListener(this, target));
    target.toolbarBottom = Utils.findRequiredViewAsType(source, R.id.toolbar_bottom, "field 'toolbarBottom'", LinearLayout.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", AppCompatSpinner.class);
    target.tvCopyOrCut = Utils.findRequiredViewAsType(source, R.id.tv_copy_or_cut, "field 'tvCopyOrCut'", TextView.class);
    // layoutPutHere and layoutCancelCopy have listeners but no activity field, so only this
    // binding's layoutPutHereView and layoutCancelCopyView keep them reachable for unbind.
    Utils.castView(view = Utils.findRequiredView(source, R.id.layout_put_here, "field 'layoutPutHere' and method 'onPutHereClicked'"), R.id.layout_put_here, "field 'layoutPutHere'", LinearLayout.class);
    layoutPutHereView = view;
    view.setOnClickListener(new PutHereClickListener(this, target));
    target.bottomToolSub = Utils.findRequiredViewAsType(source, R.id.bottom_tool_sub, "field 'bottomToolSub'", LinearLayout.class);
    Utils.castView(view = Utils.findRequiredView(source, R.id.layout_cancel_copy, "field 'layoutCancelCopy' and method 'onCancelCopyClicked'"), R.id.layout_cancel_copy, "field 'layoutCancelCopy'", LinearLayout.class);
    layoutCancelCopyView = view;
    view.setOnClickListener(new CancelCopyClickListener(this, target));
  }

  /**
   * Copying target into a local before clearing the field lets the rest of the method clear the
   * activity's views. A second call then finds null and throws instead of silently doing nothing.
   */
  @Override
  public void unbind() {
    MediaSecondActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fifteen activity fields that the constructor assigned are cleared, so the activity no
    // longer holds those views once unbound.
    target.imgBack = null;
    target.imgCancel = null;
    target.edtSearch = null;
    target.tvPhotoTilte = null;
    target.imgCheckEmpty = null;
    target.imgCheckAll = null;
    target.imgOriginFolder = null;
    target.recycler = null;
    target.swipe = null;
    target.layoutEditSearch = null;
    target.layoutRename = null;
    target.toolbarBottom = null;
    target.spinner = null;
    target.tvCopyOrCut = null;
    target.bottomToolSub = null;

    // Listeners are detached through this binding's own view fields rather than the activity's,
    // for two reasons: several clickable views were never stored on the activity, and the activity
    // fields were just nulled. Passing null drops the view's reference to the listener, and with
    // it the link back to this binding and the activity. Each field is then nulled, so the binding
    // itself holds no views.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgCancelView.setOnClickListener(null);
    imgCancelView = null;
    ((TextView) edtSearchView).removeTextChangedListener(searchTextWatcher);
    // The watcher field is cleared only after the removal, since removal needs the same instance.
    // The search view had no click listener, so nothing else needs detaching from it.
    searchTextWatcher = null;
    edtSearchView = null;
    tvPhotoTitleView.setOnClickListener(null);
    tvPhotoTitleView = null;
    imgSearchView.setOnClickListener(null);
    imgSearchView = null;
    imgCheckEmptyView.setOnClickListener(null);
    imgCheckEmptyView = null;
    imgCheckAllView.setOnClickListener(null);
    imgCheckAllView = null;
    imgMoreView.setOnClickListener(null);
    imgMoreView = null;
    imgHomeView.setOnClickListener(null);
    imgHomeView = null;
    imgOriginFolderView.setOnClickListener(null);
    imgOriginFolderView = null;
    tabView.setOnClickListener(null);
    tabView = null;
    imgUndoView.setOnClickListener(null);
    imgUndoView = null;
    layoutCopyView.setOnClickListener(null);
    layoutCopyView = null;
    layoutCutView.setOnClickListener(null);
    layoutCutView = null;
    layoutRenameView.setOnClickListener(null);
    layoutRenameView = null;
    layoutDeleteView.setOnClickListener(null);
    layoutDeleteView = null;
    layoutPutHereView.setOnClickListener(null);
    layoutPutHereView = null;
    // This is the last of the eighteen kept views. Together with the watcher, it completes the
    // release of everything the constructor attached.
    layoutCancelCopyView.setOnClickListener(null);
    layoutCancelCopyView = null;
  }
}
