/*
 * Routes a tap on the origin-folder image to the media activity's handler. The ButterKnife
 * debouncing base class drops taps that come before its posted reset.
 */
package app.media.basic.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.selvenia.file.manager.ui.media.basicMedia.MediaActivity;
import com.selvenia.file.manager.ui.media.basicMedia.MediaActivity_ViewBinding;

public class OriginFolderClickListener extends DebouncingOnClickListener {

    public final MediaActivity activity;

    public OriginFolderClickListener(MediaActivity_ViewBinding viewBinding, MediaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // The view argument is ignored; the activity call takes none.
        activity.onImgOriginFolderClicked();
    }
}
