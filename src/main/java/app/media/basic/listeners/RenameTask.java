/*
 * Moves a file to its new name on a worker thread and reports the outcome on the main thread. The
 * result of ColorUtils.moveFile is kept in success between the two phases. On success the folder
 * in parentPath is reloaded, or the full listing when that path is empty. On failure nothing is
 * reloaded. Both outcomes go through view.onError, each with its own message.
 */
package app.media.basic.listeners;

import android.os.AsyncTask;

import app.model.FileItem;

import app.util.ColorUtils;

import com.selvenia.file.manager.R;

public class RenameTask extends AsyncTask<Void, Integer, Void> {
    private final MediaBrowserPresenter presenter;
    private final FileItem source;
    private final FileItem target;
    private final String parentPath;
    private boolean success = false;

    public RenameTask(MediaBrowserPresenter presenter, FileItem source, FileItem target, String parentPath) {
        this.presenter = presenter;
        this.source = source;
        this.target = target;
        this.parentPath = parentPath;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        success = ColorUtils.moveFile(source, target);
        return null;
    }

    @Override
    protected void onPostExecute(Void v) {
        super.onPostExecute(v);
        if (presenter.hasView()) {
            presenter.view.hideLoading();
            if (success) {
                presenter.view.onError(R.string.rename_success);
                if (parentPath != null && parentPath.length() > 0)
                    presenter.loadFolder(parentPath);
                else
                    presenter.reloadItems();
            } else {
                presenter.view.onError(R.string.rename_failed);
            }
        }
    }
}
