/*
 * Binds the photo page's image view and caption view into SimplePhotoFragment. A missing or
 * wrongly typed view fails at construction. unbind() clears both fields once.
 */
package com.selvenia.file.manager.ui.main.analyze.catche.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvenia.file.manager.R;

public class SimplePhotoFragment_ViewBinding implements Unbinder {
  public SimplePhotoFragment target;

  public SimplePhotoFragment_ViewBinding(SimplePhotoFragment target, View source) {
    this.target = target;

    target.imgSimplePhoto = Utils.findRequiredViewAsType(source, R.id.img_simple_photo, "field 'imgSimplePhoto'", AppCompatImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    SimplePhotoFragment target = this.target;
    // A repeated unbind() throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgSimplePhoto = null;
    target.tvTitle = null;
  }
}
