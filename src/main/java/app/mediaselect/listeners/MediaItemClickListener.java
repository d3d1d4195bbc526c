/*
 * Binds one list row's file and position so that a click reaches the adapter's listener, which is
 * read at click time rather than at construction.
 */
package app.mediaselect.listeners;

import android.view.View;

import app.model.FileItem;

import com.selvenia.file.manager.ui.media.selectMedia.MediaSecondAdapter;

public class MediaItemClickListener implements View.OnClickListener {
    public final MediaSecondAdapter adapter;
    public final FileItem file;
    public final int position;

    public MediaItemClickListener(MediaSecondAdapter adapter, FileItem file, int position) {
        this.adapter = adapter;
        this.file = file;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // A null listener means nothing has subscribed, and the click is dropped.
        if (this.adapter.listener != null) {
            this.adapter.listener.onItemClick(this.file, this.position);
        }
    }
}
