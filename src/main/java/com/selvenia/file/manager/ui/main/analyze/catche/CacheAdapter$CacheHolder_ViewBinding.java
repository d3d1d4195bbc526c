/*
 * Binds a CacheAdapter.CacheHolder to the six views of one cache list item. The constructor finds
 * each view by id under source, checks its type and stores it in the holder's field, and unbind
 * nulls those same fields.
 */
package com.selvenia.file.manager.ui.main.analyze.catche;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvenia.file.manager.R;

public class CacheAdapter$CacheHolder_ViewBinding implements Unbinder {
  public CacheAdapter.CacheHolder target;

  public CacheAdapter$CacheHolder_ViewBinding(CacheAdapter.CacheHolder target, View source) {
    this.target = target;

    // Every lookup is required, so a missing id or a wrong view type makes construction of the
    // holder fail.
    target.imgThumbnail = Utils.findRequiredViewAsType(source, R.id.img_thumbnail, "field 'imgThumbnail'", AppCompatImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
    target.imgMore = Utils.findRequiredViewAsType(source, R.id.img_more, "field 'imgMore'", AppCompatImageView.class);
    target.cardItem = Utils.findRequiredViewAsType(source, R.id.card_item, "field 'cardItem'", CardView.class);
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CacheAdapter.CacheHolder target = this.target;
    // Calling unbind twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgThumbnail = null;
    target.tvName = null;
    target.tvSize = null;
    target.imgMore = null;
    target.cardItem = null;
    target.layoutContent = null;
  }
}
