package app.storage.listener;

import android.view.View;

import app.model.FileItem;

import com.selvenia.file.manager.ui.storage.StorageAdapter;

public class StorageItemLongClickListener implements View.OnLongClickListener {

    public final StorageAdapter adapter;

    public final FileItem item;

    public final int position;

    public StorageItemLongClickListener(StorageAdapter storageAdapter, FileItem fileItem, int i) {
        this.adapter = storageAdapter;
        this.item = fileItem;
        this.position = i;
    }

    /**
     * Always returns false, so the long press is never reported as consumed, even when the
     * listener ran.
     */
    @Override
    public boolean onLongClick(View view) {
        StorageAdapter.ItemListener itemListener = this.adapter.listener;
        if (itemListener == null) {
            return false;
        }
        itemListener.onItemLongClick(this.item, this.position);
        return false;
    }
}
