/*
 * On the dialog's click, shows the loading state, starts a DeleteFilesTask on the thread pool for
 * the chosen files, and then closes the dialog.
 */
package app.mediaselect.listeners;

import android.content.DialogInterface;
import android.os.AsyncTask;

import app.model.FileItem;

import com.selvenia.file.manager.ui.media.selectMedia.MediaSecondActivity;

import java.util.List;

public class DeleteConfirmListener implements android.content.DialogInterface.OnClickListener {
    public final MediaSecondActivity activity;
    public final List<FileItem> files;

    public DeleteConfirmListener(MediaSecondActivity mediaSecondActivity, List<FileItem> list) {
        this.activity = mediaSecondActivity;
        this.files = list;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MediaSecondPresenter presenter = (MediaSecondPresenter) MediaSecondActivity.getPresenter(this.activity);
        presenter.view.showLoading();
        // THREAD_POOL_EXECUTOR lets the delete run beside other tasks, such as an AlbumLoadTask,
        // instead of queuing behind them on the serial executor.
        new DeleteFilesTask(presenter, this.files).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        dialog.dismiss();
    }
}
