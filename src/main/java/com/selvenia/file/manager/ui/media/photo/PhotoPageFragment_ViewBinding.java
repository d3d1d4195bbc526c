/*
 * Connects the fragment's photo view and date label to the inflated page layout and clears them
 * again on unbind. The layout_container lookup runs only so that a missing or mistyped container
 * fails at bind time.
 */
package com.selvenia.file.manager.ui.media.photo;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvenia.file.manager.R;

import me.relex.photodraweeview.PhotoDraweeView;

/**
 * Binding for PhotoPageFragment; layout_container must exist but is not stored on any field.
 */
public class PhotoPageFragment_ViewBinding implements Unbinder {
    public PhotoPageFragment target;

    public PhotoPageFragment_ViewBinding(PhotoPageFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from source or the view is not of the
        // given class, so a layout change fails here rather than later.
        target.imgPhoto = Utils.findRequiredViewAsType(source, R.id.img_photo, "field 'imgPhoto'", PhotoDraweeView.class);
        Utils.findRequiredViewAsType(source, R.id.layout_container, "field 'container'", FrameLayout.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    }

    @Override
    public void unbind() {
        PhotoPageFragment target = this.target;
        // Each binding can be unbound only once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first lets the fields be nulled without this binding keeping the
        // fragment reachable.
        this.target = null;

        target.imgPhoto = null;
        target.tvDate = null;
    }
}
