/*
 * Runs off the main thread as an AsyncTask, removing each item through ColorUtils according to the
 * presenter's file type. Back on the main thread it hides the spinner and reloads either the open
 * folder or the whole grouped listing.
 */
package app.media.basic.listeners;

import android.os.AsyncTask;

import app.model.FileItem;

import app.util.ColorUtils;

import java.util.List;

/**
 * Deletes every item in the list, then refreshes.
 */
public class DeleteTask extends AsyncTask<Void, Integer, Void> {
    private final MediaBrowserPresenter presenter;
    private final List<FileItem> items;
    private final String path;

    public DeleteTask(MediaBrowserPresenter presenter, List<FileItem> items, String path) {
        this.presenter = presenter;
        this.items = items;
        this.path = path;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        for (FileItem fileItem : items) {
            ColorUtils.deleteByType(fileItem, presenter.fileType);
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void v) {
        super.onPostExecute(v);
        // The view may have gone away during the deletion, and then nothing is updated.
        if (presenter.hasView()) {
            presenter.view.hideLoading();
            // A null or empty path is the top-level case, so the full rescan runs instead of a
            // single-folder load.
            if (path != null && path.length() > 0)
                presenter.loadFolder(path);
            else
                presenter.reloadItems();
        }
    }
}
