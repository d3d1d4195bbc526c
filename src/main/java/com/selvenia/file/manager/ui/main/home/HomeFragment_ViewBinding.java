/*
 * Wires HomeFragment's layout. The constructor looks up each required view by id and stores the
 * swipe layout, seven status texts and the SD row in the fragment's public fields. It also
 * attaches a dedicated click listener to each of ten tappable rows, handing each listener this
 * binding and the fragment. The row views stay in this binding's own fields so that unbind can
 * detach their listeners later. unbind clears the fragment's fields, removes every listener and
 * drops the row references. A second call throws, because the cleared target marks the binding as
 * released.
 */
package com.selvenia.file.manager.ui.main.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvenia.file.manager.R;

import app.home.listeners.AppsClickListener;
import app.home.listeners.AudioClickListener;
import app.home.listeners.CloudClickListener;
import app.home.listeners.DocumentClickListener;
import app.home.listeners.DownloadStorageClickListener;
import app.home.listeners.FavouriteClickListener;
import app.home.listeners.MainStorageClickListener;
import app.home.listeners.PhotoClickListener;
import app.home.listeners.SdCardClickListener;
import app.home.listeners.VideoClickListener;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value means the binding has already been
   * released.
   */
  public HomeFragment target;

  /**
   * Each of the ten row fields keeps a clickable view so that unbind can remove its listener; the
   * fragment holds none of these except the SD row.
   */
  public View layoutPhotoView;

  public View layoutMusicView;

  public View layoutVideoView;

  public View layoutDocumentView;

  public View layoutDownloadView;

  public View layoutFavouriteView;

  public View layoutMainStorageView;

  public View layoutSdView;

  public View layoutCloudView;

  public View layoutAppsView;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Scratch variable that is reassigned for each clickable row before its listener is attached.
    View view;
    // The description string goes into the IllegalStateException thrown when the id is absent from
    // source or the view has another type.
    target.swipe = Utils.findRequiredViewAsType(source, R.id.home_swipe, "field 'swipe'", SwipeRefreshLayout.class);
    // Views held only in locals are still required, so inflation of a layout without them fails
    // here, but the fragment gets no reference to them.
    AppCompatImageView imgPhoto = Utils.findRequiredViewAsType(source, R.id.img_photo, "field 'imgPhoto'", AppCompatImageView.class);
    TextView tvNamePhoto = Utils.findRequiredViewAsType(source, R.id.tv_name_photo, "field 'tvNamePhoto'", TextView.class);
    target.tvStatusPhoto = Utils.findRequiredViewAsType(source, R.id.tv_status_photo, "field 'tvStatusPhoto'", TextView.class);
    // A plain lookup followed by castView yields the raw View for listener wiring as well as a
    // typed check that the row is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.layout_photo, "field 'layoutPhoto' and method 'onLayoutPhotoClicked'");
    LinearLayout layoutPhoto = Utils.castView(view, R.id.layout_photo, "field 'layoutPhoto'", LinearLayout.class);
    layoutPhotoView = view;
    // The listener receives both the binding and the fragment, so a tap can act on the fragment
    // through it.
    view.setOnClickListener(new PhotoClickListener(this, target));
    AppCompatImageView imgThumbnailMusic = Utils.findRequiredViewAsType(source, R.id.img_thumbnail_music, "field 'imgThumbnailMusic'", AppCompatImageView.class);
    TextView tvNameMusic = Utils.findRequiredViewAsType(source, R.id.tv_name_music, "field 'tvNameMusic'", TextView.class);
    target.tvStatusMusic = Utils.findRequiredViewAsType(source, R.id.tv_status_music, "field 'tvStatusMusic'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_music, "field 'layoutMusic' and method 'onLayoutMusicClicked'");
    LinearLayout layoutMusic = Utils.castView(view, R.id.layout_music, "field 'layoutMusic'", LinearLayout.class);
    layoutMusicView = view;
    view.setOnClickListener(new AudioClickListener(this, target));
    AppCompatImageView imgThumbnailVideo = Utils.findRequiredViewAsType(source, R.id.img_thumbnail_video, "field 'imgThumbnailVideo'", AppCompatImageView.class);
    TextView tvNameVideo = Utils.findRequiredViewAsType(source, R.id.tv_name_video, "field 'tvNameVideo'", TextView.class);
    target.tvStatusVideo = Utils.findRequiredViewAsType(source, R.id.tv_status_video, "field 'tvStatusVideo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_video, "field 'layoutVideo' and method 'onLayoutVideoClicked'");
    LinearLayout layoutVideo = Utils.castView(view, R.id.layout_video, "field 'layoutVideo'", LinearLayout.class);
    layoutVideoView = view;
    view.setOnClickListener(new VideoClickListener(this, target));
    AppCompatImageView imgDocument = Utils.findRequiredViewAsType(source, R.id.img_document, "field 'imgDocument'", AppCompatImageView.class);
    TextView tvNameDocument = Utils.findRequiredViewAsType(source, R.id.tv_name_document, "field 'tvNameDocument'", TextView.class);
    target.tvStatusDocument = Utils.findRequiredViewAsType(source, R.id.tv_status_document, "field 'tvStatusDocument'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_document, "field 'layoutDocument' and method 'onLayoutDocumentClicked'");
    LinearLayout layoutDocument = Utils.castView(view, R.id.layout_document, "field 'layoutDocument'", LinearLayout.class);
    layoutDocumentView = view;
    view.setOnClickListener(new DocumentClickListener(this, target));
    AppCompatImageView imgThumbnailDownload = Utils.findRequiredViewAsType(source, R.id.img_thumbnail_download, "field 'imgThumbnailDownload'", AppCompatImageView.class);
    TextView tvNameDownload = Utils.findRequiredViewAsType(source, R.id.tv_name_download, "field 'tvNameDownload'", TextView.class);
    target.tvStatusDownload = Utils.findRequiredViewAsType(source, R.id.tv_status_download, "field 'tvStatusDownload'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_download, "field 'layoutDownload' and method 'onLayoutDownloadClicked'");
    LinearLayout layoutDownload = Utils.castView(view, R.id.layout_download, "field 'layoutDownload'", LinearLayout.class);
    layoutDownloadView = view;
    view.setOnClickListener(new DownloadStorageClickListener(this, target));
    AppCompatImageView imgThumbnailFavourite = Utils.findRequiredViewAsType(source, R.id.img_thumbnail_favourite, "field 'imgThumbnailFavourite'", AppCompatImageView.class);
    TextView tvNameFavourite = Utils.findRequiredViewAsType(source, R.id.tv_name_favourite, "field 'tvNameFavourite'", TextView.class);
    // Unlike the other status texts, the favourite status view is not stored on the fragment.
    TextView tvStatusFavourite = Utils.findRequiredViewAsType(source, R.id.tv_status_favourite, "field 'tvStatusFavourite'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_favourite, "field 'layoutFavourite' and method 'onLayoutFavouriteClicked'");
    LinearLayout layoutFavourite = Utils.castView(view, R.id.layout_favourite, "field 'layoutFavourite'", LinearLayout.class);
    layoutFavouriteView = view;
    view.setOnClickListener(new FavouriteClickListener(this, target));
    AppCompatImageView imgMainStorage = Utils.findRequiredViewAsType(source, R.id.img_main_storage, "field 'imgMainStorage'", AppCompatImageView.class);
    TextView tvNameMainStorage = Utils.findRequiredViewAsType(source, R.id.tv_name_main_storage, "field 'tvNameMainStorage'", TextView.class);
    target.tvStatusMainStorage = Utils.findRequiredViewAsType(source, R.id.tv_status_main_storage, "field 'tvStatusMainStorage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_main_storage, "field 'layoutMainStorage' and method 'onLayoutMainStorageClicked'");
    LinearLayout layoutMainStorage = Utils.castView(view, R.id.layout_main_storage, "field 'layoutMainStorage'", LinearLayout.class);
    layoutMainStorageView = view;
    view.setOnClickListener(new MainStorageClickListener(this, target));
    AppCompatImageView imgThumbnailSd = Utils.findRequiredViewAsType(source, R.id.img_thumbnail_sd, "field 'imgThumbnailSd'", AppCompatImageView.class);
    TextView tvNameSd = Utils.findRequiredViewAsType(source, R.id.tv_name_sd, "field 'tvNameSd'", TextView.class);
    target.tvStatusSd = Utils.findRequiredViewAsType(source, R.id.tv_status_sd, "field 'tvStatusSd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_sd, "field 'layoutSd' and method 'onLayoutSdClicked'");
    // The SD row is the only layout stored on the fragment, because showStorageStatus enables or
    // disables it.
    target.layoutSd = Utils.castView(view, R.id.layout_sd, "field 'layoutSd'", LinearLayout.class);
    layoutSdView = view;
    view.setOnClickListener(new SdCardClickListener(this, target));
    // The cloud and apps rows need only a listener, so they are fetched without a type cast and
    // their descriptions name no field.
    view = Utils.findRequiredView(source, R.id.layout_cloud, "method 'onLayoutCloudClicked'");
    layoutCloudView = view;
    view.setOnClickListener(new CloudClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.layout_apps, "method 'onLayoutAppsClicked'");
    layoutAppsView = view;
    view.setOnClickListener(new AppsClickListener(this, target));
  }

  @Override
  public void unbind() {
    // Copied into a local before the check so that the field can be cleared first while the
    // fragment stays reachable for the nulling below.
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later call fail at the check above.
    this.target = null;

    // After this the fragment's bound fields are null, so calls that touch them, such as
    // showStorageStatus using layoutSd, would throw NullPointerException until the views are bound
    // again.
    target.swipe = null;
    target.tvStatusPhoto = null;
    target.tvStatusMusic = null;
    target.tvStatusVideo = null;
    target.tvStatusDocument = null;
    target.tvStatusDownload = null;
    target.tvStatusMainStorage = null;
    target.tvStatusSd = null;
    target.layoutSd = null;

    // Each listener is removed before its row reference is dropped. This detaches the listener
    // objects, which were given this binding and the fragment, from views that may outlive the
    // binding.
    layoutPhotoView.setOnClickListener(null);
    layoutPhotoView = null;
    layoutMusicView.setOnClickListener(null);
    layoutMusicView = null;
    layoutVideoView.setOnClickListener(null);
    layoutVideoView = null;
    layoutDocumentView.setOnClickListener(null);
    layoutDocumentView = null;
    layoutDownloadView.setOnClickListener(null);
    layoutDownloadView = null;
    layoutFavouriteView.setOnClickListener(null);
    layoutFavouriteView = null;
    layoutMainStorageView.setOnClickListener(null);
    layoutMainStorageView = null;
    layoutSdView.setOnClickListener(null);
    layoutSdView = null;
    layoutCloudView.setOnClickListener(null);
    layoutCloudView = null;
    // Every one of the ten rows is released the same way; the constructor must have finished, or
    // these fields would still be null and throw here.
    layoutAppsView.setOnClickListener(null);
    layoutAppsView = null;
  }
}
