/*
 * Handles the confirming button of a delete dialog. It shows the loading indicator, starts a
 * background DeleteTask for the captured items under the activity's current path, then closes the
 * dialog.
 */
package app.media.basic.listeners;

import android.content.DialogInterface;
import android.os.AsyncTask;

import app.model.FileItem;

import com.selvenia.file.manager.ui.media.basicMedia.MediaActivity;

import java.util.List;

public class ConfirmDeleteListener implements DialogInterface.OnClickListener {

    public final MediaActivity activity;
    public final List<FileItem> items;

    public ConfirmDeleteListener(MediaActivity activity, List<FileItem> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MediaPresenter presenter = MediaActivity.getPresenter(activity);
        String path = MediaActivity.getPath(activity);
        // The cast requires the activity's presenter to be a MediaBrowserPresenter, otherwise a
        // ClassCastException is thrown.
        MediaBrowserPresenter browserPresenter = (MediaBrowserPresenter) presenter;
        browserPresenter.view.showLoading();
        // THREAD_POOL_EXECUTOR lets the delete run alongside other tasks instead of on the serial
        // default executor.
        new DeleteTask(browserPresenter, items, path).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        dialog.dismiss();
    }
}
