/*
 * Passes a long press on a thumbnail, with its bound file and position, to the adapter's listener
 * when one is set.
 */
package app.photo.adapter;

import android.view.View;

import app.model.FileItem;

import com.selvenia.file.manager.ui.media.photo.PhotoThumbnailAdapter;

public class PhotoItemLongClickListener implements View.OnLongClickListener {
    public final PhotoThumbnailAdapter adapter;
    public final FileItem file;
    public final int position;

    public PhotoItemLongClickListener(PhotoThumbnailAdapter adapter, FileItem file, int position) {
        this.adapter = adapter;
        this.file = file;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        if (this.adapter.listener != null) {
            this.adapter.listener.onItemLongClick(this.file, this.position);
        }
        // Returning false leaves the long press unconsumed, so releasing the finger can still be
        // treated as a click.
        return false;
    }
}
