/*
 * Click handler bound to one row of the media adapter. It captures that row's item and position
 * when it is created, and hands them to the adapter's item listener when the row is clicked.
 */
package app.media.basic.listeners;

import android.view.View;

import app.model.FileItem;

import com.selvenia.file.manager.ui.media.basicMedia.MediaAdapter;

public class MediaItemClickListener implements View.OnClickListener {

    public final MediaAdapter adapter;
    public final FileItem item;
    public final int position;

    public MediaItemClickListener(MediaAdapter adapter, FileItem item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        MediaAdapter.ItemListener listener = adapter.itemListener;
        // The listener is read at click time, so one set after binding is still used; with none
        // set the click is ignored.
        if (listener != null) {
            listener.onItemClick(item, position);
        }
    }
}
