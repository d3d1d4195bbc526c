/*
 * Loads the files for the presenter's fileType off the main thread and groups them into albums. It
 * writes both the grouped map and the album list onto the presenter, then hands the list to the
 * view. doInBackground fills this.files on a worker thread, and onPostExecute reads it on the main
 * thread, so the view only receives a fully built list.
 */
package app.mediaselect.listeners;

import android.os.AsyncTask;

import app.model.FileItem;

import app.util.ColorUtils;

import java.util.List;
import java.util.Map;

public class AlbumLoadTask extends AsyncTask<Void, Void, Void> {
    public List<FileItem> files;
    public final boolean includeHidden;
    public final MediaSecondPresenter presenter;

    public AlbumLoadTask(MediaSecondPresenter presenter, boolean includeHidden) {
        this.presenter = presenter;
        this.includeHidden = includeHidden;
    }

    public Void doInBackground(Void... voids) {
        List<FileItem> files = ColorUtils.listFilesByType(this.presenter.fileType, this.includeHidden);
        Map<String, List<FileItem>> albumMap = this.presenter.groupByAlbum(files);
        this.presenter.albumMap = albumMap;
        this.files = this.presenter.buildFileList(albumMap, this.includeHidden);
        this.presenter.currentFiles = this.files;
        return null;
    }

    public void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        if (this.presenter.hasView()) {
            this.presenter.view.hideLoading();
            this.presenter.view.showFiles(this.files);
        }
    }
}
