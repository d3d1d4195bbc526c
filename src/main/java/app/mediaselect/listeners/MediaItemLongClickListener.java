/*
 * Passes a long press on one row, with the file and position captured when the row was bound, to
 * the adapter's listener if one is set.
 */
package app.mediaselect.listeners;

import android.view.View;

import app.model.FileItem;

import com.selvenia.file.manager.ui.media.selectMedia.MediaSecondAdapter;

public class MediaItemLongClickListener implements View.OnLongClickListener {
    public final MediaSecondAdapter adapter;
    public final FileItem file;
    public final int position;

    public MediaItemLongClickListener(MediaSecondAdapter adapter, FileItem file, int position) {
        this.adapter = adapter;
        this.file = file;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View view) {
        // The check runs on each press, so a listener set after binding is still reached.
        if (this.adapter.listener != null) {
            this.adapter.listener.onItemLongClick(this.file, this.position);
        }
        // Returning true consumes the long press, so lifting the finger does not also click.
        return true;
    }
}
