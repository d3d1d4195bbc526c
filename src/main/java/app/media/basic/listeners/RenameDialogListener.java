/*
 * Handles both outcomes of the rename dialog for one item. Submitting passes the activity's
 * current path, the item and the typed name to the browser presenter's renameItem. Cancelling
 * clears the selection and refreshes the adapter. Either outcome turns the activity's clicks back
 * on.
 */
package app.media.basic.listeners;

import app.model.FileItem;

import app.util.ColorUtils;

import com.selvenia.file.manager.ui.media.basicMedia.MediaActivity;
import com.selvenia.file.manager.ui.storage.edtDialog.EditextDialog;

import java.util.List;

public class RenameDialogListener implements EditextDialog.EditTextConfirmListener {

    public final MediaActivity activity;
    public final FileItem item;
    public final List items;

    public RenameDialogListener(MediaActivity activity, FileItem item, List items) {
        this.activity = activity;
        this.item = item;
        this.items = items;
    }

    @Override
    public void onSubmit(String s) {
        final MediaPresenter presenter = MediaActivity.getPresenter(activity);
        String path = MediaActivity.getPath(activity);
        ((MediaBrowserPresenter) presenter).renameItem(path, item, s);
        // Clicks are turned back on only after renameItem has returned.
        MediaActivity.setCanClicked(activity, true);
    }

    @Override
    public void cancel() {
        // On cancel the selection list goes through clearSelection and the adapter is refreshed, so the
        // displayed rows match the list.
        ColorUtils.clearSelection(items);
        MediaActivity.getAdapter(activity).notifyDataSetChanged();
        // Here too, clicks come back last, after the refreshed rows are in place.
        MediaActivity.setCanClicked(activity, true);
    }
}
