/*
 * Binds a holder's item view by looking up three required child views (thumbnail image, name text
 * and status text) by id and expected type. Each lookup fails with an IllegalStateException that
 * names the field if the layout lacks that view. No reference is stored, so unbind has nothing to
 * release.
 */
package com.selvenia.file.manager.ui.main.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvenia.file.manager.R;

public class HomeAdapter$HomeHolder_ViewBinding implements Unbinder {
    public HomeAdapter$HomeHolder_ViewBinding(HomeAdapter$HomeHolder target, View source) {
        ImageView img = Utils.findRequiredViewAsType(source, R.id.img_thumbnail, "field 'img'", ImageView.class);
        TextView name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'name'", TextView.class);
        TextView status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'status'", TextView.class);
    }

    @Override
    public void unbind() {
        // Every call throws, so this binding must not be unbound.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
