/*
 * Handles the rename dialog. A submitted name goes to the presenter's renameFile for the chosen
 * file, while cancel clears the selection in the list and redraws the adapter. Both paths set the
 * activity's click flag back to true.
 */
package app.mediaselect.listeners;

import app.util.ColorUtils;

import app.model.FileItem;

import com.selvenia.file.manager.ui.media.selectMedia.MediaSecondActivity;
import com.selvenia.file.manager.ui.storage.edtDialog.EditextDialog;

import java.util.List;

public class RenameCallback implements EditextDialog.EditTextConfirmListener {
    public final MediaSecondActivity activity;
    public final FileItem file;
    public final List files;

    public RenameCallback(MediaSecondActivity mediaSecondActivity, FileItem fileItem, List list) {
        this.activity = mediaSecondActivity;
        this.file = fileItem;
        this.files = list;
    }

    @Override
    public void onSubmit(String message) {
        MediaSecondPresenterContract mediaSecondPresenterContract = MediaSecondActivity.getPresenter(this.activity);
        ((MediaSecondPresenter) mediaSecondPresenterContract).renameFile(this.file, message);
        // setCanClick runs as soon as renameFile returns, before any rename task finishes, so
        // clicks resume while loading may still be shown.
        MediaSecondActivity.setCanClick(this.activity, true);
    }

    @Override
    public void cancel() {
        // On cancel, the list goes through clearSelection and the adapter is refreshed.
        ColorUtils.clearSelection(this.files);
        MediaSecondActivity.getAdapter(this.activity).notifyDataSetChanged();
        MediaSecondActivity.setCanClick(this.activity, true);
    }
}
