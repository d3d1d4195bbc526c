/*
 * Reports a long press on one list row, with its FileItem and position, to the adapter's
 * ItemListener as it stands at the moment of the press.
 */
package app.storage.listener;

import android.view.View;

import app.model.FileItem;

import com.selvenia.file.manager.ui.storage.StorageAdapter;

public class StorageItemLongClickListener implements View.OnLongClickListener {

    public final StorageAdapter adapter;

    public final FileItem item;

    public final int position;

    public StorageItemLongClickListener(StorageAdapter storageAdapter, FileItem fileItem, int position) {
        this.adapter = storageAdapter;
        this.item = fileItem;
        this.position = position;
    }

    /**
     * Reports the long press as consumed once the listener ran, so no click follows on release.
     */
    @Override
    public boolean onLongClick(View view) {
        StorageAdapter.ItemListener itemListener = this.adapter.listener;
        // With no listener it returns false, so the long press stays unhandled and the view's
        // default handling goes on.
        if (itemListener == null) {
            return false;
        }
        itemListener.onItemLongClick(this.item, this.position);
        return true;
    }
}
