/*
 * Renames by moving the source FileItem to the target off the UI thread, then reports the outcome
 * and reloads the folder on success.
 */
package app.storage.listener;

import android.os.AsyncTask;

import app.model.FileItem;
import app.util.ColorUtils;

import com.selvenia.file.manager.R;

public class RenameFileTask extends AsyncTask<Void, Void, Void> {

    public final StoragePresenter owner;

    public final FileItem source;

    public final FileItem target;

    public final String folder;

    /**
     * Written in doInBackground and read in onPostExecute, which AsyncTask runs after the
     * background step ends.
     */
    public boolean success = false;

    public RenameFileTask(StoragePresenter presenter, FileItem source, FileItem target, String folder) {
        this.owner = presenter;
        this.source = source;
        this.target = target;
        this.folder = folder;
    }

    @Override
    public Void doInBackground(Void[] voids) {
        success = ColorUtils.moveFile(this.source, this.target);
        return null;
    }

    @Override
    public void onPostExecute(Void result) {
        super.onPostExecute(result);
        // Nothing is shown if the view has detached meanwhile; the folder is reloaded only after a
        // successful rename.
        if (this.owner.hasView()) {
            this.owner.view.hideLoading();
            if (success) {
                this.owner.view.showMessage(R.string.rename_success);
                this.owner.loadFolder(folder);
            } else {
                this.owner.view.onError(R.string.rename_failed);
            }
        }
    }
}
