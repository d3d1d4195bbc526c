/*
 * Sends a debounced click on the cancel image to the activity's cancel handler. Repeat taps in
 * quick succession are dropped by the ButterKnife base class.
 */
package app.storage.listener;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.selvenia.file.manager.ui.storage.StorageActivity;
import com.selvenia.file.manager.ui.storage.StorageActivity_ViewBinding;

public class ImgCancelClickListener extends DebouncingOnClickListener {
    public final StorageActivity activity;

    public ImgCancelClickListener(StorageActivity_ViewBinding viewBinding, StorageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onImgCancelClicked();
    }
}
