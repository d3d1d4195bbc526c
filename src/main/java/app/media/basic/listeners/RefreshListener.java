/*
 * Handles the swipe-to-refresh gesture on the media screen by rescanning. An empty current path
 * reloads every folder entry, and any other path reloads just that folder.
 */
package app.media.basic.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selvenia.file.manager.ui.media.basicMedia.MediaActivity;

public class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final MediaActivity activity;

    public RefreshListener(MediaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // The path must be non-null, since length() is called on it directly.
        if (MediaActivity.getPath(activity).length() == 0) {
            ((MediaBrowserPresenter) MediaActivity.getPresenter(activity)).reloadItems();
        } else {
            ((MediaBrowserPresenter) MediaActivity.getPresenter(activity)).loadFolder(
                    MediaActivity.getPath(activity));
        }
    }
}
