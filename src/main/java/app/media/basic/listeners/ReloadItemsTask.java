/*
 * Performs the full rescan behind reloadItems on a worker thread. It lists files of the
 * presenter's type, groups them, stores the map, then builds the sorted folder entries and stores
 * them as allItems. The main thread then hides the spinner and shows those entries, provided a
 * view is still attached.
 */
package app.media.basic.listeners;

import android.os.AsyncTask;

import app.model.FileItem;

import app.util.ColorUtils;

import java.util.List;
import java.util.Map;

public class ReloadItemsTask extends AsyncTask<Void, Integer, Void> {
    private final MediaBrowserPresenter presenter;
    private final boolean includeHidden;
    /**
     * Written in doInBackground and read in onPostExecute; AsyncTask runs these two in that order.
     */
    private List<FileItem> results;

    public ReloadItemsTask(MediaBrowserPresenter presenter, boolean includeHidden) {
        this.presenter = presenter;
        this.includeHidden = includeHidden;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        List<FileItem> items = ColorUtils.listFilesByType(presenter.fileType, includeHidden);
        Map<String, List<FileItem>> itemsByDirectory = MediaBrowserPresenter.groupItemsByFolder(presenter, items);
        MediaBrowserPresenter.setItemsByDirectory(presenter, itemsByDirectory);
        results = presenter.buildItems(itemsByDirectory, includeHidden);
        presenter.allItems = results;
        return null;
    }

    @Override
    protected void onPostExecute(Void v) {
        super.onPostExecute(v);
        if (presenter.hasView()) {
            presenter.view.hideLoading();
            presenter.view.showItems(results);
        }
    }
}
