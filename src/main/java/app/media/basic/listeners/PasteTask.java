/*
 * Completes a pending copy or cut in the background, then clears the copy state and refreshes. The
 * isCutting preference chooses moving over copying. With no folder path, the target is the public
 * directory for the presenter's file type and ColorUtils' list move or resumed copy is used. With
 * a path, the type-aware paste or copy into that folder is used.
 */
package app.media.basic.listeners;

import android.os.AsyncTask;

import app.prefs.PrefsManager;

import app.util.ColorUtils;

public class PasteTask extends AsyncTask<Void, Integer, Void> {
    private final MediaBrowserPresenter presenter;
    private final String path;

    public PasteTask(MediaBrowserPresenter presenter, String path) {
        this.presenter = presenter;
        this.path = path;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        String targetPath;
        if (path == null || path.length() == 0) {
            targetPath = ColorUtils.getPublicDirectoryPath(presenter.fileType);
            boolean isCutting = PrefsManager.getInstance().preferences.getBoolean("isCutting", false);
            if (isCutting) {
                ColorUtils.moveListIntoDirectory(targetPath);
            } else {
                ColorUtils.resumeCopyOperations(targetPath);
            }
        } else {
            targetPath = path;
            boolean isCutting = PrefsManager.getInstance().preferences.getBoolean("isCutting", false);
            if (isCutting) {
                ColorUtils.pasteByType(targetPath, presenter.fileType);
            } else {
                ColorUtils.copyFilesOfType(targetPath, presenter.fileType);
            }
        }
        // Runs after every branch, so the finished operation is not repeated by a later paste.
        ColorUtils.clearCopyState();
        return null;
    }

    @Override
    protected void onPostExecute(Void v) {
        super.onPostExecute(v);
        // On the main thread, the selection is cleared and the same folder or the full listing is
        // reloaded.
        if (presenter.hasView()) {
            presenter.view.hideLoading();
            presenter.view.clearSelection();
            if (path != null && path.length() > 0)
                presenter.loadFolder(path);
            else
                presenter.reloadItems();
        }
    }
}
