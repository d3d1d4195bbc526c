/*
 * Routes a debounced click on the origin-folder image to the matching activity handler. The
 * ButterKnife base class suppresses rapid duplicate clicks before doClick is called.
 */
package app.storage.listener;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.selvenia.file.manager.ui.storage.StorageActivity;
import com.selvenia.file.manager.ui.storage.StorageActivity_ViewBinding;

public class ImgOriginFolderClickListener extends DebouncingOnClickListener {
    public final StorageActivity activity;

    public ImgOriginFolderClickListener(StorageActivity_ViewBinding viewBinding, StorageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onImgOriginFolderClicked();
    }
}
