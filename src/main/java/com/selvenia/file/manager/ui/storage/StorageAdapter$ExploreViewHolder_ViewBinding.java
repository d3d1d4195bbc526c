/*
 * Wires the views of one file-list row into the holder's public fields and later releases them.
 * The constructor looks up each view by id in the row and stores it on the holder. unbind nulls
 * the same fields and drops its own target, so a second unbind throws IllegalStateException.
 */
package com.selvenia.file.manager.ui.storage;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selvenia.file.manager.R;

public class StorageAdapter$ExploreViewHolder_ViewBinding implements Unbinder {
    public StorageAdapter.ExploreViewHolder target;

    public StorageAdapter$ExploreViewHolder_ViewBinding(StorageAdapter.ExploreViewHolder target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is missing or the view has
        // another type, so the row layout must contain all seven ids.
        target.imgThumnail = Utils.findRequiredViewAsType(source, R.id.img_thumbnail, "field 'imgThumnail'", SimpleDraweeView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.tvData = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'tvData'", TextView.class);
        target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", AppCompatCheckBox.class);
        target.imgVideo = Utils.findRequiredViewAsType(source, R.id.img_video_play, "field 'imgVideo'", AppCompatImageView.class);
        target.cardItem = Utils.findRequiredViewAsType(source, R.id.card_item, "field 'cardItem'", CardView.class);
    }

    @Override
    public void unbind() {
        StorageAdapter.ExploreViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes this binder single-use; the local copy is still used to null
        // the holder's fields.
        this.target = null;

        target.imgThumnail = null;
        target.tvName = null;
        target.tvDate = null;
        target.tvData = null;
        target.checkbox = null;
        target.imgVideo = null;
        target.cardItem = null;
    }
}
