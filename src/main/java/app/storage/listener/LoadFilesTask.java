/*
 * Lists one folder on a background thread, turns each entry into a FileItem, sorts the list and
 * hands it to the presenter and, if a view is attached, to the view. getFiles fills names, paths,
 * sizes and dates from java.io.File, adds details of the parent folder, and reads the media
 * duration for one file type. The sorted list is stored in the presenter from the background
 * thread and kept in this task for onPostExecute.
 */
package app.storage.listener;

import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;

import app.model.FileItem;
import app.model.FileTypeUtils;
import app.storage.util.StorageUtils;
import app.util.ColorUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LoadFilesTask extends AsyncTask<Void, Void, Void> {

    public final StoragePresenter owner;

    public final String path;

    public final boolean hideHiddenFiles;

    public List<FileItem> files;

    public LoadFilesTask(StoragePresenter currentFilesPresenter, String folder, boolean hideHiddenFiles) {
        this.owner = currentFilesPresenter;
        this.path = folder;
        this.hideHiddenFiles = hideHiddenFiles;
    }

    @Override
    public Void doInBackground(Void[] voids) {
        List<FileItem> files = getFiles(this.path, this.hideHiddenFiles);
        this.files = files;
        ColorUtils.sortFiles(files);
        // Assigned from the background thread, before onPostExecute runs on the UI thread.
        this.owner.files = files;
        return null;
    }

    private List<FileItem> getFiles(String path, boolean hideHiddenFiles) {
        FileItem item;
        List<FileItem> files = new ArrayList<>();
        // listFiles returns null when the path is not a readable directory, so that case, like an
        // empty folder, yields an empty list.
        File[] fileArray = new File(path).listFiles();
        if (fileArray != null && fileArray.length > 0) {
            for (File file : fileArray) {
                item = new FileItem();
                item.title = file.getName();
                item.displayName = file.getPath();
                item.directory = file.isDirectory();
                item.iconRes = FileTypeUtils.getFileType(item.displayName, item.directory);
                // True for a directory the app can read; it does not depend on a leading dot in
                // the name.
                item.hidden = file.isDirectory() && file.canRead();
                item.date = ColorUtils.formatDate(new Date(file.lastModified()));
                // extension holds the parent path and mimeType the parent folder's name;
                // DeleteFilesTask reloads the folder from extension.
                item.extension = file.getParent();
                File p = file.getParentFile();
                if (p != null) {
                    item.mimeType = p.getName();
                    item.setModifiedDate(ColorUtils.formatDate(new Date(p.lastModified())));
                }
                item.setSize(StorageUtils.getFileSizeText(file));
                item.thumbnailPath = StorageUtils.getItemCountText(file);
                // read the duration of media files
                if (item.iconRes == 14) {
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    try {
                        retriever.setDataSource(file.getPath());
                        String time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                        // A null duration makes parseLong throw; that and any read failure are
                        // caught, so the item is still listed without a duration.
                        item.setDuration(StorageUtils.formatDuration(Long.parseLong(time)));
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    } finally {
                        try {
                            // Released in finally, so the retriever is freed whether or not
                            // reading worked; a failing release is only printed.
                            retriever.release();
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }
                }
                // when set, names starting with a dot are left out
                if (hideHiddenFiles) {
                    // E.g. ".nomedia" has its dot at index 0 and is skipped, while "a.txt" has it
                    // at index 1 and is kept.
                    if (file.getName().indexOf('.') != 0) files.add(item);
                } else {
                    files.add(item);
                }
            }
        }
        return files;
    }

    @Override
    public void onPostExecute(Void result) {
        super.onPostExecute(result);
        if (this.owner.hasView()) {
            this.owner.view.hideLoading();
            if (this.files != null) {
                // An empty folder still reaches showFiles, as an empty list.
                this.owner.view.showFiles(this.files);
            }
        }
    }

}
