/*
 * Fills the six view fields of a MediaViewHolder from its row view and clears them again in
 * unbind(). No listeners are attached, so unbinding only drops references, and target shows
 * whether the binding is still live.
 */
package com.selvenia.file.manager.ui.media.basicMedia;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selvenia.file.manager.R;

/**
 * Binds the six row views by id; a missing id or wrong type fails at construction with the quoted
 * field name.
 */
public class MediaAdapter$MediaViewHolder_ViewBinding implements Unbinder {
    public MediaAdapter.MediaViewHolder target;

    public MediaAdapter$MediaViewHolder_ViewBinding(MediaAdapter.MediaViewHolder target, View source) {
        this.target = target;

        // The field keeps its own spelling, imgThumnail, but reads the id img_thumbnail and must
        // be a SimpleDraweeView.
        target.imgThumnail = Utils.findRequiredViewAsType(source, R.id.img_thumbnail, "field 'imgThumnail'", SimpleDraweeView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.tvData = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'tvData'", TextView.class);
        target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", AppCompatCheckBox.class);
        target.cardItem = Utils.findRequiredViewAsType(source, R.id.card_item, "field 'cardItem'", CardView.class);
    }

    @Override
    public void unbind() {
        MediaAdapter.MediaViewHolder target = this.target;
        // A second unbind() throws here, since the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgThumnail = null;
        target.tvName = null;
        target.tvDate = null;
        target.tvData = null;
        target.checkbox = null;
        target.cardItem = null;
    }
}
