/*
 * Forwards the name typed in the edit-text dialog to the presenter, which creates the file in the
 * activity's current path; cancelling does nothing.
 */
package app.mediaselect.listeners;

import com.selvenia.file.manager.ui.media.selectMedia.MediaSecondActivity;
import com.selvenia.file.manager.ui.storage.edtDialog.EditextDialog;

public class CreateFileCallback implements EditextDialog.EditTextConfirmListener {
    public final MediaSecondActivity activity;

    public CreateFileCallback(MediaSecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubmit(String name) {
        // The path is read when the dialog is submitted, so it reflects the album picked last in
        // the spinner.
        MediaSecondPresenterContract mediaSecondPresenter = MediaSecondActivity.getPresenter(activity);
        String currentPath = MediaSecondActivity.getCurrentPath(this.activity);
        ((MediaSecondPresenter) mediaSecondPresenter).createFile(currentPath, name);
    }

    @Override
    public void cancel() {
    }
}
