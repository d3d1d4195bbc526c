/*
 * Pastes the stored clipboard into a target on a worker thread, choosing a move or a copy from the
 * isCutting preference. It then clears the copy state and, with a view attached, clears the
 * selection and reloads.
 */
package app.mediaselect.listeners;

import android.os.AsyncTask;

import app.prefs.PrefsManager;

import app.util.ColorUtils;

public class PasteFileTask extends AsyncTask<Void, Void, Void> {
    public final MediaSecondPresenter presenter;
    public final String path;

    public PasteFileTask(MediaSecondPresenter presenter, String path) {
        this.presenter = presenter;
        this.path = path;
    }

    public Void doInBackground(Void... voids) {
        // "isCutting" tells whether the clipboard holds a cut (move) or a copy
        if (this.path == null || this.path.length() == 0) {
            // An empty or null path targets the public directory for fileType and uses the
            // directory-level calls; a given path uses the type-aware calls with fileType.
            String targetPath = ColorUtils.getPublicDirectoryPath(this.presenter.fileType);
            if (PrefsManager.getInstance().preferences.getBoolean("isCutting", false)) {
                ColorUtils.moveListIntoDirectory(targetPath);
            } else {
                ColorUtils.resumeCopyOperations(targetPath);
            }
        } else if (PrefsManager.getInstance().preferences.getBoolean("isCutting", false)) {
            ColorUtils.pasteByType(this.path, this.presenter.fileType);
        } else {
            ColorUtils.copyFilesOfType(this.path, this.presenter.fileType);
        }
        // clearCopyState runs after every branch above.
        ColorUtils.clearCopyState();
        return null;
    }

    public void onPostExecute(Void aVoid) {
        if (this.presenter.hasView()) {
            this.presenter.view.hideLoading();
            this.presenter.view.clearSelection();
            this.presenter.reloadFiles();
            super.onPostExecute(aVoid);
        }
    }
}
