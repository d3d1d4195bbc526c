/*
 * Completes a pending paste into the target folder off the UI thread, moving the items when the
 * stored isCutting flag is set and copying them otherwise.
 */
package app.storage.listener;

import android.os.AsyncTask;

import app.prefs.PrefsManager;
import app.util.ColorUtils;

public class PasteFilesTask extends AsyncTask<Void, Void, Void> {

    public final StoragePresenter owner;

    public final String path;

    public PasteFilesTask(StoragePresenter presenter, String path) {
        this.owner = presenter;
        this.path = path;
    }

    @Override
    public Void doInBackground(Void[] voids) {
        if (PrefsManager.getInstance().preferences.getBoolean("isCutting", false)) {
            ColorUtils.moveListIntoDirectory(this.path);
        } else {
            ColorUtils.resumeCopyOperations(this.path);
        }
        // The copy state is cleared after either branch.
        ColorUtils.clearCopyState();
        return null;
    }

    @Override
    public void onPostExecute(Void result) {
        // The view is refreshed and the folder reloaded only while a view is attached.
        if (this.owner.hasView()) {
            this.owner.view.hideLoading();
            this.owner.view.refresh();
            this.owner.loadFolder(this.path);
            super.onPostExecute(result);
        }
    }
}
