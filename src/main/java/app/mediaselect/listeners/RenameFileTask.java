/*
 * Runs ColorUtils.moveFile on a worker thread for a rename built by renameFile, then reports on
 * the main thread if a view is attached. Success shows a message and reloads; failure shows an
 * error.
 */
package app.mediaselect.listeners;

import android.os.AsyncTask;

import app.model.FileItem;

import app.util.ColorUtils;

import com.selvenia.file.manager.R;

public class RenameFileTask extends AsyncTask<Void, Void, Void> {
    public final MediaSecondPresenter presenter;
    public final FileItem source;
    public final FileItem target;
    /**
     * Written in doInBackground and read in onPostExecute; AsyncTask orders these two calls, so
     * the result is visible there.
     */
    public boolean success = false;

    public RenameFileTask(MediaSecondPresenter presenter, FileItem source, FileItem target) {
        this.presenter = presenter;
        this.source = source;
        this.target = target;
    }

    public Void doInBackground(Void... voids) {
        this.success = ColorUtils.moveFile(this.source, this.target);
        return null;
    }

    public void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        if (this.presenter.hasView()) {
            this.presenter.view.hideLoading();
            if (this.success) {
                this.presenter.view.showMessage(R.string.rename_success);
                this.presenter.reloadFiles();
                return;
            }
            this.presenter.view.onError(R.string.rename_failed);
        }
    }
}
