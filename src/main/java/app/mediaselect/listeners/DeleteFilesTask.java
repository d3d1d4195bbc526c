/*
 * Deletes each given file through ColorUtils by the presenter's fileType on a worker thread. If a
 * view is still attached, it then hides the loading state shown by DeleteConfirmListener and calls
 * reloadFiles. reloadFiles shows loading again until the fresh AlbumLoadTask ends.
 */
package app.mediaselect.listeners;

import android.os.AsyncTask;

import app.model.FileItem;

import app.util.ColorUtils;

import java.util.List;

public class DeleteFilesTask extends AsyncTask<Void, Void, Void> {
    public final MediaSecondPresenter presenter;
    public final List<FileItem> files;

    public DeleteFilesTask(MediaSecondPresenter presenter, List<FileItem> files) {
        this.presenter = presenter;
        this.files = files;
    }

    public Void doInBackground(Void... voids) {
        for (FileItem fileItem : this.files) {
            ColorUtils.deleteByType(fileItem, this.presenter.fileType);
        }
        return null;
    }

    public void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        if (this.presenter.hasView()) {
            this.presenter.view.hideLoading();
            this.presenter.reloadFiles();
        }
    }
}
