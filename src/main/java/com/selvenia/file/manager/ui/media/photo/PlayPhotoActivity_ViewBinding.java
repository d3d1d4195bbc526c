/*
 * Connects the activity's pager and thumbnail strip to the content view and nulls both on unbind.
 */
package com.selvenia.file.manager.ui.media.photo;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvenia.file.manager.R;
import com.selvenia.file.manager.ui.custom.viewPage.NonSwipViewPage;

public class PlayPhotoActivity_ViewBinding implements Unbinder {
    public PlayPhotoActivity target;

    public PlayPhotoActivity_ViewBinding(PlayPhotoActivity target, View source) {
        this.target = target;

        // Either lookup throws if the id is missing from the layout or the view is not of the
        // given class.
        target.viewPage = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'viewPage'", NonSwipViewPage.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);

    }

    @Override
    public void unbind() {
        PlayPhotoActivity target = this.target;
        // Unbinding a second time throws, since the target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPage = null;
        target.recycler = null;
    }
}
