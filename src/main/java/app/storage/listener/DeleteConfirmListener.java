/*
 * Handles the confirm button of the delete dialog. It switches the view to its empty state, starts
 * a background task that deletes the given items, and closes the dialog.
 */
package app.storage.listener;

import android.content.DialogInterface;
import android.os.AsyncTask;

import app.model.FileItem;

import com.selvenia.file.manager.ui.storage.StorageActivity;

import java.util.List;

public class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final StorageActivity activity;
    public final List<FileItem> items;

    public DeleteConfirmListener(StorageActivity activity, List<FileItem> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        StoragePresenter presenter = (StoragePresenter) StorageActivity.getPresenter(activity);
        presenter.view.showEmptyState();
        // The task uses the shared thread-pool executor instead of AsyncTask's serial default, so
        // it does not queue behind other tasks.
        new DeleteFilesTask(presenter, items).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        // The dialog is closed only after the task has been handed off.
        dialog.dismiss();
    }
}
