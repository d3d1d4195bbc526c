package app.storage.listener;

import android.os.AsyncTask;
import android.os.Environment;

import app.model.FileItem;
import app.model.Settings;
import app.storage.util.StorageUtils;
import app.ui.ads.BasePresenter;
import app.util.ColorUtils;
import app.util.TextBuilder;

import com.selvenia.file.manager.R;

import java.io.File;
import java.util.List;

/**
 * Presenter for the storage screen: file tasks run on the shared thread pool, and the view is told
 * to show its empty state while they work.
 */
public class StoragePresenter extends BasePresenter<StorageViewContract> implements StoragePresenterContract {
    public List<FileItem> files;
    public final String externalStoragePath = Environment.getExternalStorageDirectory().getAbsolutePath();

    /**
     * A null or empty path falls back to the external storage root. Names beginning with a dot are
     * left out while the setting is enabled.
     */
    public void loadFolder(String path) {
        Settings fileHiddenSetting = ColorUtils.loadConfig();
        boolean hideHiddenFiles = (fileHiddenSetting != null && fileHiddenSetting.enabled);
        if ((path == null) || (path.length() == 0)) {
            path = externalStoragePath;
        }

        new LoadFilesTask(this, path, hideHiddenFiles).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        // This runs right after the task is queued, so the view goes to its empty state before any
        // results come back.
        view.showEmptyState();
    }

    /**
     * Filters the items of the folder loaded last by name and shows the matches; an empty query
     * shows them all. Nothing happens before the first load has finished.
     */
    public void filterBy(String currentPath, String query) {
        if (files != null) {
            List<FileItem> result = ColorUtils.filterByName(files, query);
            view.showFiles(result);
        }
    }

    /**
     * A blank or whitespace-only name becomes "New Folder". Only that default name goes through
     * makeUniqueFile, so a typed name that already exists is reported as a clash instead of being
     * renamed.
     */
    public void createFolder(String currentPath, String dirName) {
        dirName = dirName.trim();
        String newFolderName = TextBuilder.join(currentPath, "/", dirName);
        boolean useDefaultName = dirName.length() == 0;
        if (useDefaultName) {
            dirName = "New Folder";
            newFolderName = TextBuilder.join(currentPath, "/", dirName);
        }

        // Generate new file item
        FileItem newFolder = new FileItem(17, null, newFolderName, dirName, currentPath, null, null, null, true);
        if (useDefaultName) {
            // Rename mechanism if folder's name already exist in current path
            newFolder = ColorUtils.makeUniqueFile(newFolder, 0);
        }

        // Validation checks the title of the item, so a default name is checked after
        // makeUniqueFile has run.
        if (!StorageUtils.isValidFileName(newFolder.title)) {
            view.showMessage(R.string.invalid_name);
            return;
        }

        try {
            File folder = new File(newFolder.displayName);
            if (!folder.exists()) {
                // mkdir creates one level only, so a missing parent makes this fail and the
                // not-created message is shown.
                if (folder.mkdir()) {
                    view.showMessage(R.string.msg_prompt_folder_created);
                    // A reload happens only after the folder is created.
                    loadFolder(currentPath);
                } else {
                    view.showMessage(R.string.msg_prompt_folder_not_created);
                }
            } else {
                view.onError(R.string.msg_prompt_folder_already_exits);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The current_path parameter is never read. The parent folder comes from the item's extension
     * field, or from its display name when that field is empty.
     */
    public void renameFile(FileItem file, final String current_path, String new_name) {
        String currentPath = file.extension;
        if ((currentPath == null) || (currentPath.length() == 0)) {
            currentPath = StorageUtils.getParentPath(file.displayName);
        }

        // Check if file is valid
        if (new_name.trim().length() == 0) {
            view.showMessage(R.string.rename_failed_no_name);
            return;
        } else if (!StorageUtils.isValidFileName(new_name.trim())) {
            view.showMessage(R.string.invalid_name);
            return;
        }

        // Rename file
        String newPath = TextBuilder.builderOf(currentPath, "/")
                .append(new_name.trim()).toString();
        // If an entry with the target name is already listed, the rename stops and the task never
        // starts.
        if (StorageUtils.isFileListed(new File(newPath))) {
            view.showMessage(R.string.rename_failed_file_exists);
        } else {
            // The new item's title is new_name untrimmed, while the path uses the trimmed name.
            // Its icon and directory flag come from the original item.
            FileItem fileItem = new FileItem(file.iconRes, null, newPath, new_name,
                    null, null, null, null, file.directory);
            new RenameFileTask(this, file, fileItem, currentPath).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            view.showEmptyState();
        }
    }

    /**
     * Works like createFolder, but the default name is "new_txt.txt" and an empty file is created.
     */
    public void createFile(String currentPath, String fileName) {
        fileName = fileName.trim();
        String newFileName = TextBuilder.join(currentPath, "/", fileName);
        boolean useDefaultName = fileName.length() == 0;
        if (useDefaultName) {
            fileName = "new_txt.txt";
            newFileName = TextBuilder.join(currentPath, "/", fileName);
        }

        // Generate new file item
        FileItem newFile = new FileItem(12, null, newFileName, fileName, currentPath, null, null, null, false);
        if (useDefaultName) {
            // Rename mechanism if file's name already exist in current path
            newFile = ColorUtils.makeUniqueFile(newFile, 0);
        }

        if (!StorageUtils.isValidFileName(newFile.title)) {
            view.showMessage(R.string.invalid_name);
            return;
        }

        try {
            File file = new File(newFile.displayName);
            if (!file.exists()) {
                // createNewFile returns false without throwing when the file cannot be created,
                // and that case is shown as not created.
                if (file.createNewFile()) {
                    view.showMessage(R.string.msg_prompt_file_created);
                    loadFolder(currentPath);
                } else {
                    view.showMessage(R.string.msg_prompt_file_not_created);
                }
            } else {
                view.onError(R.string.msg_prompt_file_already_exits);
            }
        } catch (Exception e) {
            e.printStackTrace();
            view.showMessage(R.string.msg_prompt_file_not_created);
        }
    }

    /**
     * This queues a PasteFilesTask for the given folder and shows the empty state while it runs.
     */
    public void pasteFiles(String folder) {
        new PasteFilesTask(this, folder).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        view.showEmptyState();
    }
}
