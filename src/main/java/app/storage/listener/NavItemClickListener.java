/*
 * Handles a click on one navigation row. It holds that row's item and position and hands both to
 * the adapter's item listener.
 */
package app.storage.listener;

import android.view.View;

import app.model.FileItem;

import com.selvenia.file.manager.ui.storage.NavAdapter;

public class NavItemClickListener implements View.OnClickListener {
    public final NavAdapter adapter;
    public final FileItem item;
    public final int position;

    public NavItemClickListener(NavAdapter adapter, FileItem item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The listener is read from the adapter when the click happens, so one set after this
        // object was built is still used. With none set, the click is ignored.
        NavAdapter.OnNavItemClickListener listener = adapter.onNavItemClickListener;
        if (listener != null) {
            listener.onNavItemClick(item, position);
        }
    }
}
