/*
 * Deletes the selected files and folders off the UI thread, keeps MediaStore rows in step, and
 * then reloads the containing folder through the presenter. Each item is handled on its own, so an
 * IOException on one is printed and the rest still go ahead.
 */
package app.storage.listener;

import android.os.AsyncTask;

import app.model.FileItem;
import app.model.FileTypeUtils;
import app.util.ColorUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.apache.commons.io.FileUtils;

public class DeleteFilesTask extends AsyncTask<Void, Void, Void> {

    public final StoragePresenter owner;

    public final List<FileItem> files;

    public DeleteFilesTask(StoragePresenter presenter, List<FileItem> selectedFiles) {
        this.owner = presenter;
        this.files = selectedFiles;
    }

    @Override
    public Void doInBackground(Void[] voids) {
        for (FileItem fileItem : this.files) {
            if (!fileItem.directory) {
                try {
                    // Media files go through deleteFileEntry, which also removes their MediaStore
                    // row, instead of a plain delete.
                    if (FileTypeUtils.isMediaType(fileItem.iconRes)) {
                        ColorUtils.deleteFileEntry(fileItem);
                    } else {
                        // displayName holds the full path, as LoadFilesTask fills it from
                        // File.getPath.
                        FileUtils.forceDelete(new File(fileItem.displayName));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else if (fileItem.directory) {
                try {
                    // The folder's media files are listed before it is deleted, so their rows
                    // reach deleteMediaRecord.
                    List<FileItem> files = ColorUtils.queryFilesByTypes(fileItem.displayName, FileTypeUtils.getMediaTypes(), false);
                    // forceDelete removes the folder with its contents; the media rows are deleted
                    // only if this succeeds, since an IOException skips the loop below.
                    FileUtils.forceDelete(new File(fileItem.displayName));
                    for (FileItem fileItem2 : files) {
                        ColorUtils.deleteMediaRecord(fileItem2);
                    }
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        }
        return null;
    }

    @Override
    public void onPostExecute(Void result) {
        super.onPostExecute(result);
        // The view is touched only if it is still attached.
        if (this.owner.hasView()) {
            this.owner.view.hideLoading();
            // The list must hold at least one item: the folder to reload is the first item's
            // extension, which LoadFilesTask sets to the parent path.
            String path = this.files.get(0).extension;
            this.owner.loadFolder(path);
        }
    }
}
