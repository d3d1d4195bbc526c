/*
 * Connects MediaActivity to the views of its layout. The constructor fills the activity's view
 * fields from the source view, puts a text watcher on the search box and a click listener on each
 * clickable view, and unbind() undoes both. Between the two calls, this binding's own fields hold
 * the views that carry listeners and the watcher instance, which unbind() needs in order to detach
 * them. unbind() must follow construction and may run only once; the target field shows whether
 * the bindings are still live.
 */
package com.selvenia.file.manager.ui.media.basicMedia;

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

import app.media.basic.listeners.CancelCopyClickListener;
import app.media.basic.listeners.CheckAllClickListener;
import app.media.basic.listeners.CheckEmptyClickListener;
import app.media.basic.listeners.HomeClickListener;
import app.media.basic.listeners.ImgBackClickListener;
import app.media.basic.listeners.ImgCancelClickListener;
import app.media.basic.listeners.LayoutCopyClickListener;
import app.media.basic.listeners.LayoutCutClickListener;
import app.media.basic.listeners.LayoutDeleteClickListener;
import app.media.basic.listeners.LayoutRenameClickListener;
import app.media.basic.listeners.MoreClickListener;
import app.media.basic.listeners.OriginFolderClickListener;
import app.media.basic.listeners.PhotoTitleClickListener;
import app.media.basic.listeners.PutHereClickListener;
import app.media.basic.listeners.SearchClickListener;
import app.media.basic.listeners.SearchTextWatcher;
import app.media.basic.listeners.TabClickListener;
import app.media.basic.listeners.UndoClickListener;

/**
 * Binds the views of MediaActivity and detaches them again in unbind(). Views with a click handler
 * or text watcher are also kept here so unbind() can remove exactly what the constructor attached.
 */
public class MediaActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), which uses it to tell a first call from a repeated
   * one.
   */
  public MediaActivity target;

  /**
   * Kept as a plain View; unbind() casts it back to TextView to take the watcher off.
   */
  public View edtSearchView;

  /**
   * Held because removing a text watcher needs the watcher that was added, not a new one.
   */
  public TextWatcher searchTextWatcher;

  /**
   * Each View field from here down is the view that got a click listener in the constructor, and
   * unbind() clears it after removing that listener.
   */
  public View imgOriginFolderView;

  public View imgBackView;

  public View imgCancelView;

  public View tvPhotoTilteView;

  public View imgCheckEmptyView;

  public View imgCheckAllView;

  public View layoutRenameView;

  public View imgHomeView;

  public View imgMoreView;

  public View imgSearchView;

  public View imgUndoView;

  public View layoutCopyView;

  public View layoutCutView;

  public View layoutDeleteView;

  public View layoutPutHereView;

  public View layoutCancelCopyView;

  public View tabView;

  /**
   * Every lookup is required. If any id is missing from the layout, or its view is not of the
   * expected class, construction fails at that point instead of leaving a field null. Each
   * listener is attached right after its lookup.
   */
  public MediaActivity_ViewBinding(MediaActivity target, View source) {
    // Stored before any lookup; if a lookup below throws, construction fails and no binding is
    // returned to unbind later.
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent, and castView then fails unless the view is an
    // AppCompatEditText. The assignment inside the call also leaves the same view in the local
    // variable for the next lines.
    target.edtSearch = Utils.castView(view = Utils.findRequiredView(source, R.id.edt_search, "field 'edtSearch' and method 'onTextChanged'"), R.id.edt_search, "field 'edtSearch'", AppCompatEditText.class);
    edtSearchView = view;
    // The watcher is built with this binding and the activity, and is kept in a field so unbind()
    // can remove this exact instance.
    searchTextWatcher = new SearchTextWatcher(this, target);
    ((TextView) view).addTextChangedListener(searchTextWatcher);
    // Same steps as the search box: find the view, check its class, remember it, then attach its
    // listener.
    target.imgOriginFolder = Utils.castView(view = Utils.findRequiredView(source, R.id.img_origin_folder, "field 'imgOriginFolder' and method 'onImgOriginFolderClicked'"), R.id.img_origin_folder, "field 'imgOriginFolder'", AppCompatImageView.class);
    imgOriginFolderView = view;
    view.setOnClickListener(new OriginFolderClickListener(this, target));
    // A view without a handler is found and checked in one step and needs no field of its own
    // here.
    target.bottomToolSub = Utils.findRequiredViewAsType(source, R.id.bottom_tool_sub, "field 'bottomToolSub'", LinearLayout.class);
    target.imgBack = Utils.castView(view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onImgBackClicked'"), R.id.img_back, "field 'imgBack'", AppCompatImageView.class);
    imgBackView = view;
    view.setOnClickListener(new ImgBackClickListener(this, target));
    target.imgCancel = Utils.castView(view = Utils.findRequiredView(source, R.id.img_cancel, "field 'imgCancel' and method 'onImgCancelClicked'"), R.id.img_cancel, "field 'imgCancel'", AppCompatImageView.class);
    imgCancelView = view;
    view.setOnClickListener(new ImgCancelClickListener(this, target));
    target.layoutEditSearch = Utils.findRequiredViewAsType(source, R.id.layout_edit_search, "field 'layoutEditSearch'", FrameLayout.class);
    // The title is checked as a TextView, so any TextView subclass in the layout passes.
    target.tvPhotoTilte = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_photo_tilte, "field 'tvPhotoTilte' and method 'onTvPhotoTilteClicked'"), R.id.tv_photo_tilte, "field 'tvPhotoTilte'", TextView.class);
    tvPhotoTilteView = view;
    view.setOnClickListener(new PhotoTitleClickListener(this, target));
    target.imgCheckEmpty = Utils.castView(view = Utils.findRequiredView(source, R.id.img_check_empty, "field 'imgCheckEmpty' and method 'onImgCheckEmptyClicked'"), R.id.img_check_empty, "field 'imgCheckEmpty'", AppCompatImageView.class);
    imgCheckEmptyView = view;
    view.setOnClickListener(new CheckEmptyClickListener(this, target));
    target.imgCheckAll = Utils.castView(view = Utils.findRequiredView(source, R.id.img_check_all, "field 'imgCheckAll' and method 'onImgCheckAllClicked'"), R.id.img_check_all, "field 'imgCheckAll'", AppCompatImageView.class);
    imgCheckAllView = view;
    view.setOnClickListener(new CheckAllClickListener(this, target));
    target.toolbarBottom = Utils.findRequiredViewAsType(source, R.id.toolbar_bottom, "field 'toolbarBottom'", LinearLayout.class);
    // The field names differ from their ids here: recycler reads recycle_folder and swipe reads
    // act_photo_swipe, so a layout edit must keep these ids.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycle_folder, "field 'recycler'", RecyclerView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.act_photo_swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.tvNav = Utils.findRequiredViewAsType(source, R.id.tv_nav, "field 'tvNav'", TextView.class);
    target.tvCopyOrCut = Utils.findRequiredViewAsType(source, R.id.tv_copy_or_cut, "field 'tvCopyOrCut'", TextView.class);
    // The rename control must be a LinearLayout in the layout, or the cast fails.
    target.layoutRename = Utils.castView(view = Utils.findRequiredView(source, R.id.layout_rename, "field 'layoutRename' and method 'onLayoutRenameClicked'"), R.id.layout_rename, "field 'layoutRename'", LinearLayout.class);
    layoutRenameView = view;
    view.setOnClickListener(new LayoutRenameClickListener(this, target));
    // The activity keeps no field for the views below; their lookups only check presence before
    // the click handler goes on.
    view = Utils.findRequiredView(source, R.id.img_home, "method 'onImgHomeClicked'");
    // The same local variable is reused for every lookup, so each view is saved to its field
    // before the next lookup replaces it.
    imgHomeView = view;
    view.setOnClickListener(new HomeClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.img_more, "method 'onImgMoreClicked'");
    imgMoreView = view;
    view.setOnClickListener(new MoreClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.img_search, "method 'onImgSearchClicked'");
    imgSearchView = view;
    view.setOnClickListener(new SearchClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.img_undo, "method 'onImgUndoClicked'");
    imgUndoView = view;
    view.setOnClickListener(new UndoClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.layout_copy, "method 'onLayoutCopyClicked'");
    layoutCopyView = view;
    view.setOnClickListener(new LayoutCopyClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.layout_cut, "method 'onLayoutCutClicked'");
    layoutCutView = view;
    view.setOnClickListener(new LayoutCutClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.layout_delete, "method 'onLayoutDeleteClicked'");
    layoutDeleteView = view;
    view.setOnClickListener(new LayoutDeleteClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.layout_put_here, "method 'onPutHereClicked'");
    layoutPutHereView = view;
    view.setOnClickListener(new PutHereClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.layout_cancel_copy, "method 'onCancelCopyClicked'");
    layoutCancelCopyView = view;
    view.setOnClickListener(new CancelCopyClickListener(this, target));
    // Last lookup; if it throws, the listeners attached above stay on their views, since no
    // binding is returned to remove them.
    view = Utils.findRequiredView(source, R.id.tab, "method 'onTabClicked'");
    tabView = view;
    view.setOnClickListener(new TabClickListener(this, target));
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is cleared, so the activity's view fields can still be
    // nulled below.
    MediaActivity target = this.target;
    // Fails before any view is touched, so a repeated call changes nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding already counts as unbound if a later step throws.
    this.target = null;

    // Clears each activity view field the constructor set, in the same order; views that only got
    // a handler have no activity field to clear.
    target.edtSearch = null;
    target.imgOriginFolder = null;
    target.bottomToolSub = null;
    target.imgBack = null;
    target.imgCancel = null;
    target.layoutEditSearch = null;
    target.tvPhotoTilte = null;
    target.imgCheckEmpty = null;
    target.imgCheckAll = null;
    target.toolbarBottom = null;
    target.recycler = null;
    target.swipe = null;
    target.tvNav = null;
    target.tvCopyOrCut = null;
    target.layoutRename = null;

    // Each listener is removed before its view reference is dropped, so a view that outlives this
    // binding no longer calls into the activity.
    ((TextView) edtSearchView).removeTextChangedListener(searchTextWatcher);
    // Both references are dropped only after the watcher has been removed through them.
    searchTextWatcher = null;
    edtSearchView = null;
    // Setting a null listener drops the listener object that was built with this binding and the
    // activity.
    imgOriginFolderView.setOnClickListener(null);
    imgOriginFolderView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgCancelView.setOnClickListener(null);
    imgCancelView = null;
    tvPhotoTilteView.setOnClickListener(null);
    tvPhotoTilteView = null;
    imgCheckEmptyView.setOnClickListener(null);
    imgCheckEmptyView = null;
    imgCheckAllView.setOnClickListener(null);
    imgCheckAllView = null;
    layoutRenameView.setOnClickListener(null);
    layoutRenameView = null;
    // Handler-only views are released the same way as the bound ones above.
    imgHomeView.setOnClickListener(null);
    imgHomeView = null;
    imgMoreView.setOnClickListener(null);
    imgMoreView = null;
    imgSearchView.setOnClickListener(null);
    imgSearchView = null;
    imgUndoView.setOnClickListener(null);
    imgUndoView = null;
    layoutCopyView.setOnClickListener(null);
    layoutCopyView = null;
    layoutCutView.setOnClickListener(null);
    layoutCutView = null;
    layoutDeleteView.setOnClickListener(null);
    layoutDeleteView = null;
    layoutPutHereView.setOnClickListener(null);
    layoutPutHereView = null;
    layoutCancelCopyView.setOnClickListener(null);
    layoutCancelCopyView = null;
    // tab is the last of the 17 views given a click listener, so after this every listener and the
    // watcher the constructor attached are gone.
    tabView.setOnClickListener(null);
    tabView = null;
  }
}
