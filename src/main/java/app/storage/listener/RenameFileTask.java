package app.storage.listener;

import android.os.AsyncTask;

import app.model.FileItem;
import app.util.ColorUtils;

import com.selvenia.file.manager.R;

/**
 * Renames source to target off the main thread and reports the outcome to the view.
 */
public class RenameFileTask extends AsyncTask<Void, Void, Void> {

    public final StoragePresenter owner;

    public final FileItem source;

    public final FileItem target;

    public final String newName;

    /**
     * Written in the background and read in onPostExecute, which AsyncTask runs after
     * doInBackground returns.
     */
    public boolean success = false;

    public RenameFileTask(StoragePresenter presenter, FileItem fileA, FileItem fileB, String str) {
        this.owner = presenter;
        this.source = fileA;
        this.target = fileB;
        this.newName = str;
    }

    @Override
    public Void doInBackground(Void[] voids) {
        success = ColorUtils.moveFile(this.source, this.target);
        return null;
    }

    @Override
    public void onPostExecute(Void result) {
        super.onPostExecute(result);
        if (this.owner.hasView()) {
            this.owner.view.hideLoading();
            if (success) {
                this.owner.view.showMessage(R.string.rename_success);
                // newName is passed as the folder to reload.
                this.owner.loadFolder(newName);
            } else {
                this.owner.view.onError(R.string.rename_failed);
            }
        }
    }
}
