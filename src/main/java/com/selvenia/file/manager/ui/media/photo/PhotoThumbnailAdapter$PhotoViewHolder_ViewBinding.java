/*
 * Fills a thumbnail row holder's drawee view and card from its inflated item view, and nulls both
 * fields on unbind.
 */
package com.selvenia.file.manager.ui.media.photo;

import android.view.View;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selvenia.file.manager.R;

public class PhotoThumbnailAdapter$PhotoViewHolder_ViewBinding implements Unbinder {
    public PhotoThumbnailAdapter.PhotoViewHolder target;

    public PhotoThumbnailAdapter$PhotoViewHolder_ViewBinding(PhotoThumbnailAdapter.PhotoViewHolder target, View source) {
        this.target = target;

        // Both lookups throw if the view is missing from the item layout or has a different type.
        target.imgThumnail = Utils.findRequiredViewAsType(source, R.id.img_thumbnail, "field 'imgThumnail'", SimpleDraweeView.class);
        target.cardItem = Utils.findRequiredViewAsType(source, R.id.card_item, "field 'cardItem'", CardView.class);
    }

    @Override
    public void unbind() {
        PhotoThumbnailAdapter.PhotoViewHolder target = this.target;
        // A second unbind on the same binding throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgThumnail = null;
        target.cardItem = null;
    }
}
