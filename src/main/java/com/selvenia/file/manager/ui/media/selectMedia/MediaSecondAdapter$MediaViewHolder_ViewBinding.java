/*
 * Wires the views of one inflated generic media row into the fields of a
 * MediaSecondAdapter.MediaViewHolder, and later releases them. The constructor looks up each view
 * by id and fails at once if the layout lacks it or holds the wrong type. unbind then drops the
 * holder's references. The holder's own ButterKnife.bind call is what reaches this constructor.
 */
package com.selvenia.file.manager.ui.media.selectMedia;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selvenia.file.manager.R;

public class MediaSecondAdapter$MediaViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets it to null, which is how a second unbind is detected.
   */
  public MediaSecondAdapter.MediaViewHolder target;

  public MediaSecondAdapter$MediaViewHolder_ViewBinding(MediaSecondAdapter.MediaViewHolder target,
      View source) {
    this.target = target;

    // The quoted field text is used only in the error message when a lookup fails.
    target.imgThumnail = Utils.findRequiredViewAsType(source, R.id.img_thumbnail, "field 'imgThumnail'", SimpleDraweeView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // still required in the layout, although the holder keeps no reference to it
    Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvData = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'tvData'", TextView.class);
    // The checkbox is likewise only checked for presence and type; nothing keeps it.
    Utils.findRequiredViewAsType(source, R.id.checkbox_photo, "field 'checkboxPhoto'", AppCompatCheckBox.class);
    target.cardItem = Utils.findRequiredViewAsType(source, R.id.card_item, "field 'cardItem'", CardView.class);
    target.frameThumbnail = Utils.findRequiredViewAsType(source, R.id.frame_thumbnail, "field 'frameThumbnail'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MediaSecondAdapter.MediaViewHolder target = this.target;
    // Unbinding twice throws instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgThumnail = null;
    target.tvName = null;
    target.tvData = null;
    target.cardItem = null;
    target.frameThumbnail = null;
  }
}
