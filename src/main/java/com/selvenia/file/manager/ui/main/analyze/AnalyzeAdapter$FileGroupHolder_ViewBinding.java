/*
 * Attaches a file group row's thumbnail, name and data views to its holder and detaches them
 * again. The constructor fills the three fields on target from source by id; unbind nulls them and
 * throws on a second call, using the cleared target as the marker.
 */
package com.selvenia.file.manager.ui.main.analyze;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvenia.file.manager.R;

public class AnalyzeAdapter$FileGroupHolder_ViewBinding implements Unbinder {
    public AnalyzeAdapter.FileGroupHolder target;

    public AnalyzeAdapter$FileGroupHolder_ViewBinding(AnalyzeAdapter.FileGroupHolder target, View source) {
        this.target = target;

        // Throws when a required id is missing from the row layout or has another view type.
        target.imgThumbnail = Utils.findRequiredViewAsType(source, R.id.img_thumbnail, "field 'imgThumbnail'", AppCompatImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvData = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'tvData'", TextView.class);
    }

    @Override
    public void unbind() {
        AnalyzeAdapter.FileGroupHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgThumbnail = null;
        target.tvName = null;
        target.tvData = null;
    }
}
