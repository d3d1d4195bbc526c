/*
 * Binds the views of an inflated photo row into a MediaSecondAdapter.PhotoViewHolder, looking each
 * one up by id. Construction fails if a view is missing or of the wrong type. unbind nulls the
 * holder's five view fields and this binding's target, so it may be called only once.
 */
package com.selvenia.file.manager.ui.media.selectMedia;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selvenia.file.manager.R;

public class MediaSecondAdapter$PhotoViewHolder_ViewBinding implements Unbinder {
  /**
   * Filled by the constructor and cleared by unbind; a null value marks a binding that has already
   * been used.
   */
  public MediaSecondAdapter.PhotoViewHolder target;

  public MediaSecondAdapter$PhotoViewHolder_ViewBinding(MediaSecondAdapter.PhotoViewHolder target,
      View source) {
    this.target = target;

    // The quoted field text only feeds the error message when the id is absent or the view has
    // another type.
    target.imgThumnail = Utils.findRequiredViewAsType(source, R.id.img_thumbnail, "field 'imgThumnail'", SimpleDraweeView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvData = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'tvData'", TextView.class);
    // still required in the layout, although the holder keeps no reference to it
    Utils.findRequiredViewAsType(source, R.id.checkbox_photo, "field 'checkboxPhoto'", AppCompatCheckBox.class);
    target.cardItem = Utils.findRequiredViewAsType(source, R.id.card_item, "field 'cardItem'", CardView.class);
  }

  @Override
  public void unbind() {
    MediaSecondAdapter.PhotoViewHolder target = this.target;
    // A second call finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgThumnail = null;
    target.tvName = null;
    target.tvDate = null;
    target.tvData = null;
    target.cardItem = null;
  }
}
