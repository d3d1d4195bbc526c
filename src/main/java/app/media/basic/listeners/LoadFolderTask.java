/*
 * Rescans in the background and then shows one folder. It rereads the settings to decide whether
 * hidden files are listed, scans files of the presenter's type, regroups them and stores the new
 * map on the presenter. On the main thread it shows that folder's items, or an empty list when the
 * folder is absent from the new map.
 */
package app.media.basic.listeners;

import android.os.AsyncTask;

import app.model.FileItem;
import app.model.Settings;

import app.util.ColorUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LoadFolderTask extends AsyncTask<Void, Integer, Void> {
    private final MediaBrowserPresenter presenter;
    private final String path;

    public LoadFolderTask(MediaBrowserPresenter presenter, String path) {
        this.presenter = presenter;
        this.path = path;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        Settings settings = ColorUtils.loadConfig();
        // Null settings give false, the same as a disabled setting.
        boolean includeHidden = settings != null && settings.enabled;
        List<FileItem> items = ColorUtils.listFilesByType(presenter.fileType, includeHidden);
        Map<String, List<FileItem>> itemsByDirectory = MediaBrowserPresenter.groupItemsByFolder(presenter, items);
        MediaBrowserPresenter.setItemsByDirectory(presenter, itemsByDirectory);
        return null;
    }

    @Override
    protected void onPostExecute(Void v) {
        super.onPostExecute(v);
        if (presenter.hasView()) {
            presenter.view.hideLoading();
            if (MediaBrowserPresenter.getItemsByDirectory(presenter).containsKey(path)) {
                // Copying gives the view its own list, separate from the one held in the shared
                // map.
                ArrayList<FileItem> folderItems = new ArrayList<>(MediaBrowserPresenter.getItemsByDirectory(presenter).get(path));
                presenter.view.showItems(folderItems);
            } else {
                presenter.view.showItems(new ArrayList<>());
            }
        }
    }
}
