/*
 * Handles the result of the rename dialog. On submit it asks the presenter to rename the stored
 * item to the typed name. On cancel it clears the selection on the list and redraws it. Both paths
 * enable clicks on the activity again.
 */
package app.storage.listener;

import app.model.FileItem;
import app.util.ColorUtils;

import com.selvenia.file.manager.ui.storage.StorageActivity;
import com.selvenia.file.manager.ui.storage.edtDialog.EditextDialog;

import java.util.List;

public class RenameCallback implements EditextDialog.EditTextConfirmListener {
    public final StorageActivity activity;
    public final FileItem item;
    public final List items;

    public RenameCallback(StorageActivity activity, FileItem item, List list) {
        this.activity = activity;
        this.item = item;
        this.items = list;
    }

    @Override
    public void onSubmit(String text) {
        StoragePresenter presenter = (StoragePresenter) StorageActivity.getPresenter(activity);
        String currentPath = StorageActivity.getCurrentPath(activity);
        // renameFile rejects blank or invalid names and reports a name clash itself, so no check
        // is needed here.
        presenter.renameFile(item, currentPath, text);
        // Clicks are enabled again right away, even though the rename runs in the background.
        StorageActivity.setClickable(activity, true);
    }

    @Override
    public void cancel() {
        // Cancelling leaves no item selected, so the next action starts from an empty selection.
        ColorUtils.clearSelection(items);
        StorageActivity.getStorageAdapter(activity).notifyDataSetChanged();
        StorageActivity.setClickable(activity, true);
    }
}
