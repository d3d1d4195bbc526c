/*
 * Sends a click on a thumbnail, with the file and position captured when it was bound, to the
 * thumbnail adapter's listener.
 */
package app.photo.adapter;

import android.view.View;

import app.model.FileItem;

import com.selvenia.file.manager.ui.media.photo.PhotoThumbnailAdapter;

public class PhotoItemClickListener implements View.OnClickListener {
    public final PhotoThumbnailAdapter adapter;
    public final FileItem file;
    public final int position;

    public PhotoItemClickListener(PhotoThumbnailAdapter adapter, FileItem file, int position) {
        this.adapter = adapter;
        this.file = file;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The listener is read on each click, and a null one drops the click.
        if (this.adapter.listener != null) {
            this.adapter.listener.onItemClick(this.file, this.position);
        }
    }
}
