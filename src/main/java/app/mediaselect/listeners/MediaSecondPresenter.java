/*
 * Holds the state behind the media album screen and drives its file operations. AlbumLoadTask
 * fills albumMap, keyed by each file's extension field, and currentFiles, which has one entry per
 * album. filterFiles and switchAlbum read these, while rename, create and delete end in
 * reloadFiles, which rebuilds both. Slower operations run as AsyncTasks on the thread pool and
 * report back through view after a hasView check in their callbacks.
 */
package app.mediaselect.listeners;

import android.os.AsyncTask;

import app.model.FileItem;
import app.model.Settings;

import app.storage.util.StorageUtils;

import app.ui.ads.BasePresenter;

import app.util.ColorUtils;

import com.selvenia.file.manager.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class MediaSecondPresenter extends BasePresenter<MediaSecondView> implements MediaSecondPresenterContract {
    /**
     * Maps each album path to its files, as built by groupByAlbum; it is null until the first load
     * completes, which switchAlbum checks for.
     */
    public Map<String, List<FileItem>> albumMap;
    /**
     * Album entries shown at the top level; CreateFolderCallback also inserts into this list
     * directly.
     */
    public List<FileItem> currentFiles;
    /**
     * -1 until set; tasks pass it to ColorUtils for the current media type.
     */
    public int fileType;

    public MediaSecondPresenter() {
        fileType = -1;
    }

    public void renameFile(FileItem selected, String newName) {
        String extension = selected.extension;
        // An item without an extension takes StorageUtils.getParentPath of its displayName as the
        // directory to rename within.
        if (extension == null || extension.length() == 0) {
            extension = StorageUtils.getParentPath(selected.displayName);
        }
        if (newName.trim().length() == 0) {
            this.view.showMessage(R.string.rename_failed_no_name);
        } else if (StorageUtils.isValidFileName(newName.trim())) {
            String targetPath = extension + "/" + newName.trim();
            // The clash test runs here on the main thread before any task starts, so an existing
            // target is reported without showing loading.
            if (StorageUtils.isFileListed(new File(targetPath))) {
                this.view.showMessage(R.string.rename_failed_file_exists);
                return;
            }
            int iconRes = selected.iconRes;
            boolean directory = selected.directory;
            // Only the path, title, icon and directory flag carry over to the target;
            // RenameFileTask passes both items to ColorUtils.moveFile.
            FileItem target = new FileItem();
            target.mimeType = null;
            target.extension = null;
            target.iconRes = iconRes;
            target.hidden = false;
            target.thumbnailPath = null;
            target.directory = directory;
            target.setDataPath(null);
            target.dataPath = null;
            target.setSize(null);
            target.setModifiedDate(null);
            target.displayName = targetPath;
            // title keeps newName untrimmed while targetPath uses the trimmed form: " a.jpg "
            // gives title " a.jpg " and path dir/a.jpg.
            target.title = newName;
            target.owner = null;
            target.selectedItem = false;
            new RenameFileTask(this, selected, target).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            // showLoading follows execute, but onPostExecute is posted to the main thread and runs
            // after this method returns, so hideLoading cannot come first.
            this.view.showLoading();
        } else {
            this.view.showMessage(R.string.invalid_name);
        }
    }

    public void reloadFiles() {
        Settings settings = ColorUtils.loadConfig();
        // A missing config counts as disabled; the flag becomes AlbumLoadTask's includeHidden.
        boolean isEnabled = settings != null && settings.enabled;
        this.view.showLoading();
        new AlbumLoadTask(this, isEnabled).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public void filterFiles(String path, String keyword) {
        List<FileItem> files;
        // A non-empty path filters inside that album; otherwise the album list itself is filtered.
        // A path absent from albumMap yields null, and the view is left unchanged.
        if (path != null && path.length() > 0) {
            files = this.albumMap.get(path);
        } else {
            files = this.currentFiles;
        }
        if (files != null) {
            List<FileItem> filtered = ColorUtils.filterByName(files, keyword);
            this.view.showFilteredFiles(filtered);
        }
    }

    /**
     * Creates an empty file in the given directory, with the extension ColorUtils gives for
     * fileType.
     */
    public void createFile(String selectedDirPath, String userTypeName) {
        // Validation below also uses the trimmed name, so an empty name must pass isValidFileName
        // before it can reach the default-name fallback.
        String newName = userTypeName.trim();
        // An invalid name is refused with a message before anything touches the disk.
        if (!StorageUtils.isValidFileName(userTypeName.trim())) {
            this.view.showMessage(R.string.invalid_name);
            return;
        }
        if (newName.length() == 0) {
            newName = "new_file";
            // If new_file plus the type's extension already exists, a twelve-digit yyMMddHHmmss
            // timestamp replaces the name. Two creations in the same second still meet the exists
            // check below.
            if (new File(selectedDirPath + "/new_file" + ColorUtils.getExtensionForType(this.fileType)).exists()) {
                newName = new SimpleDateFormat("yyMMddHHmmss", Locale.US).format(new Date());
            }
        }
        try {
            File file = new File(selectedDirPath + "/" + newName + ColorUtils.getExtensionForType(this.fileType));

            if (file.exists()) {
                this.view.onError(R.string.msg_prompt_file_already_exits);
            } else if (file.createNewFile()) {
                this.view.showMessage(R.string.msg_prompt_file_created);
                // A successful create rebuilds everything through reloadFiles rather than patching
                // currentFiles.
                reloadFiles();
            } else {
                this.view.showMessage(R.string.msg_prompt_file_not_created);
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.view.showMessage(R.string.msg_prompt_file_not_created);
        }

    }

    public final Map<String, List<FileItem>> groupByAlbum(List<FileItem> list) {
        // Each group keeps the input order of its files. HashMap leaves the album order
        // unspecified, and buildFileList sorts it afterwards. Files with a null extension share
        // one group under the null key.
        Map<String, List<FileItem>> temp = new HashMap<>();
        for (FileItem fileItem : list) {
            if (!temp.containsKey(fileItem.extension)) {
                List<FileItem> listItem = new ArrayList<>();
                listItem.add(fileItem);
                temp.put(fileItem.extension, listItem);
            } else {
                List<FileItem> listItem = temp.get(fileItem.extension);
                // This branch only covers a key mapped to null, which this method never stores
                // itself.
                if (listItem == null) {
                    listItem = new ArrayList<>();
                }
                listItem.add(fileItem);
                temp.put(fileItem.extension, listItem);
            }
        }
        return temp;
    }

    /**
     * Builds one directory entry per album, using its first file for the title, owner, and
     * thumbnail, and the group size as thumbnailPath.
     */
    public final List<FileItem> buildFileList(Map<String, List<FileItem>> map, boolean includeHidden) {
        List<FileItem> fileList = new ArrayList<>();
        // groupByAlbum creates a list only when it adds a file, so for maps it builds, get(0)
        // always has an element.
        for (String str : map.keySet()) {
            FileItem fileItem = new FileItem();
            fileItem.iconRes = 17;
            // The title comes from the first file's mimeType field and dataPath from its
            // modifiedDate; a group of 5 files gives thumbnailPath "5".
            fileItem.title = map.get(str).get(0).mimeType;
            fileItem.displayName = str;
            fileItem.directory = true;
            fileItem.hidden = true;
            fileItem.extension = StorageUtils.getParentPath(str);
            fileItem.owner = map.get(str).get(0).displayName;
            fileItem.dataPath = map.get(str).get(0).modifiedDate;
            fileItem.thumbnailPath = "" + map.get(str).size();
            if (includeHidden) {
                // skip albums whose name starts with '.'
                if (fileItem.title.indexOf('.') != 0) {
                    fileList.add(fileItem);
                }
            } else {
                fileList.add(fileItem);
            }
        }
        // sortFiles is applied to the built list before it is returned.
        ColorUtils.sortFiles(fileList);
        return fileList;
    }

    public void switchAlbum(String path) {
        if (this.albumMap == null) {
            return;
        }
        // The view receives its own copy of the album's list, so changes the view makes to it do
        // not alter albumMap.
        List<FileItem> fileList = new ArrayList<>(this.albumMap.get(path));
        if (!hasView()) {
            return;
        }
        this.view.showFilteredFiles(fileList);
    }
}
