/*
 * Holds one list row's FileItem and position and reports a click on that row to the adapter's
 * ItemListener.
 */
package app.storage.listener;

import android.view.View;

import app.model.FileItem;

import com.selvenia.file.manager.ui.storage.StorageAdapter;

public class StorageItemClickListener implements View.OnClickListener {

    public final StorageAdapter adapter;

    public final FileItem item;

    public final int position;

    public StorageItemClickListener(StorageAdapter storageAdapter, FileItem fileItem, int position) {
        this.adapter = storageAdapter;
        this.item = fileItem;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        StorageAdapter.ItemListener itemListener = this.adapter.listener;
        // The listener is read at click time, so a row bound before a listener was set still
        // reaches it; with none set, the click does nothing.
        if (itemListener != null) {
            itemListener.onItemClick(this.item, this.position);
        }
    }
}
