/*
 * When the delete dialog closes, whichever button closed it, the selection flags on the given
 * items are cleared and the storage list is redrawn.
 */
package app.storage.listener;

import android.content.DialogInterface;

import app.util.ColorUtils;

import com.selvenia.file.manager.ui.storage.StorageActivity;

import java.util.List;

public class DeleteDismissListener implements DialogInterface.OnDismissListener {
    public final StorageActivity activity;
    public final List items;

    public DeleteDismissListener(StorageActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        ColorUtils.clearSelection(items);
        // The whole list is redrawn, because any row may have been selected.
        StorageActivity.getStorageAdapter(activity).notifyDataSetChanged();
    }
}
