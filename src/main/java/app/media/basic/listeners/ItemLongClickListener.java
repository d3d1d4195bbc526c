/*
 * Forwards a long press on one adapter row to the adapter's item listener, together with the item
 * and row position captured when this listener was created.
 */
package app.media.basic.listeners;

import android.view.View;

import app.model.FileItem;

import com.selvenia.file.manager.ui.media.basicMedia.MediaAdapter;

public class ItemLongClickListener implements View.OnLongClickListener {
    private final MediaAdapter adapter;
    private final FileItem item;
    private final int position;

    public ItemLongClickListener(MediaAdapter adapter, FileItem item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View view) {
        // With no item listener set, the press is still consumed but not reported.
        if (adapter.itemListener != null)
            adapter.itemListener.onItemLongClick(item, position);
        // Returning true consumes the long press, so lifting the finger does not also click.
        return true;
    }
}
