/*
 * Binds the views of an inflated video row into a MediaSecondAdapter.VideoViewHolder and later
 * releases them. The constructor resolves nine ids and keeps seven of them in holder fields; the
 * checkbox and the frame container are only checked for presence and type. A missing or mismatched
 * view fails the bind at once. unbind clears the seven fields and the target, so the holder no
 * longer holds the row's views.
 */
package com.selvenia.file.manager.ui.media.selectMedia;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selvenia.file.manager.R;

public class MediaSecondAdapter$VideoViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this is the only state the binding holds.
   */
  public MediaSecondAdapter.VideoViewHolder target;

  public MediaSecondAdapter$VideoViewHolder_ViewBinding(MediaSecondAdapter.VideoViewHolder target,
      View source) {
    this.target = target;

    target.imgThumnail = Utils.findRequiredViewAsType(source, R.id.img_thumbnail, "field 'imgThumnail'", SimpleDraweeView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvData = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'tvData'", TextView.class);
    // tv_duration is looked up only by this binding; the photo and generic bindings never ask for
    // it.
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    // still required in the layout, although the holder keeps no reference to them
    Utils.findRequiredViewAsType(source, R.id.checkbox_photo, "field 'checkboxPhoto'", AppCompatCheckBox.class);
    target.cardItem = Utils.findRequiredViewAsType(source, R.id.card_item, "field 'cardItem'", CardView.class);
    Utils.findRequiredViewAsType(source, R.id.frame_container, "field 'frameContainer'", FrameLayout.class);
    // llContainer is the view the adapter dims while selection mode is on.
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MediaSecondAdapter.VideoViewHolder target = this.target;
    // Guards against a double unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgThumnail = null;
    target.tvName = null;
    target.tvDate = null;
    target.tvData = null;
    target.tvDuration = null;
    target.cardItem = null;
    target.llContainer = null;
  }
}
