/*
 * Takes the name typed into an edit-text dialog and asks the browser presenter to create a file by
 * that name in the activity's current path. Cancelling does nothing.
 */
package app.media.basic.listeners;

import com.selvenia.file.manager.ui.media.basicMedia.MediaActivity;
import com.selvenia.file.manager.ui.storage.edtDialog.EditextDialog;

public class CreateFileListener implements EditextDialog.EditTextConfirmListener {

    public final MediaActivity activity;

    public CreateFileListener(MediaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubmit(String s) {
        MediaPresenter presenter = MediaActivity.getPresenter(activity);
        String mCurrentPath = MediaActivity.getPath(activity);
        ((MediaBrowserPresenter) presenter).createFile(mCurrentPath, s);
    }

    @Override
    public void cancel() {

    }
}
