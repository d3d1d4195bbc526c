/*
 * Presenter for a media browser limited to one file type: it lists matching files, groups them by
 * folder, and serves view requests to show, search, rename and create items. Scanning runs as
 * AsyncTasks on the thread pool. ReloadItemsTask fills both itemsByDirectory and allItems,
 * LoadFolderTask replaces only the map, and the delete, paste and rename tasks end by calling
 * loadFolder or reloadItems. Because loadFolder and showFolder return early while the map is null,
 * a full reload must finish once before single-folder views work. The tasks read and write the
 * public fields directly.
 */
package app.media.basic.listeners;

import android.os.AsyncTask;

import app.model.FileItem;
import app.model.Settings;
import app.ui.ads.BasePresenter;
import app.storage.util.StorageUtils;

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

public class MediaBrowserPresenter extends BasePresenter<MediaView> implements MediaPresenter {
    /**
     * Groups from groupByFolder; null until the first full reload finishes, and later replaced by
     * LoadFolderTask from a worker thread.
     */
    public Map<String, List<FileItem>> itemsByDirectory;
    /**
     * One folder entry per group, built by buildItems; shown and searched when no folder path is
     * given.
     */
    public List<FileItem> allItems;
    /**
     * Category handed to ColorUtils for listing, deleting, pasting and extension lookup; starts at
     * -1.
     */
    public int fileType;

    public MediaBrowserPresenter() {
        super();
        this.fileType = -1;
    }

    /**
     * Static helpers give the tasks access to the grouping step and the shared map.
     */
    public static Map<String, List<FileItem>> groupItemsByFolder(MediaBrowserPresenter presenter, List<FileItem> items) {
        return presenter.groupByFolder(items);
    }

    public static Map<String, List<FileItem>> getItemsByDirectory(MediaBrowserPresenter presenter) {
        return presenter.itemsByDirectory;
    }

    public static Map<String, List<FileItem>> setItemsByDirectory(MediaBrowserPresenter presenter,
                                                                  Map<String, List<FileItem>> itemsByDirectory) {
        presenter.itemsByDirectory = itemsByDirectory;
        return itemsByDirectory;
    }

    /**
     * The hidden-files setting is read here on the calling thread and passed to the task, which
     * uses it both for listing and for filtering folder entries.
     */
    public void reloadItems() {
        Settings settings = ColorUtils.loadConfig();
        final boolean includeHidden = settings != null && settings.enabled;
        view.showLoading();
        new ReloadItemsTask(this, includeHidden).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Groups items into lists keyed by each item's extension field, keeping input order within
     * each list; for example, items a, b and c with keys /x, /y and /x give {/x: [a, c], /y: [b]}.
     * Every list produced holds at least one item.
     */
    public final Map<String, List<FileItem>> groupByFolder(List<FileItem> items) {
        Map<String, List<FileItem>> itemsByDirectory = new HashMap<>();
        for (FileItem item : items) {
            if (!itemsByDirectory.containsKey(item.extension)) {
                List<FileItem> folderItems = new ArrayList<>();
                folderItems.add(item);
                itemsByDirectory.put(item.extension, folderItems);
            } else {
                List<FileItem> folderItems = itemsByDirectory.get(item.extension);
                // A key mapped to null gets a fresh list instead of failing.
                if (folderItems == null) {
                    folderItems = new ArrayList<>();
                }
                folderItems.add(item);
                itemsByDirectory.put(item.extension, folderItems);
            }
        }
        return itemsByDirectory;
    }

    /**
     * Does nothing until a full reload has filled the map, or when no view is attached.
     */
    public void loadFolder(String path) {
        if (itemsByDirectory == null) return;
        if (!hasView()) return;
        view.showLoading();
        new LoadFolderTask(this, path).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Filters by name within one folder's group, or within the folder entries when no path is
     * given. A path with no group shows nothing new.
     */
    public void searchInFolder(String path, String query) {
        List<FileItem> fileItems;
        if (path == null || path.length() <= 0) {
            fileItems = allItems;
        } else {
            fileItems = itemsByDirectory.get(path);
        }
        if (fileItems != null) {
            List<FileItem> result = ColorUtils.filterByName(fileItems, query);
            view.showItems(result);
        }
    }

    /**
     * Turns each group into a single folder entry. displayName holds the group key, extension its
     * parent path, title the first item's mimeType, dataPath the first item's modifiedDate, and
     * thumbnailPath the group size as text, for example "3" for three files. Groups must be
     * non-empty because get(0) is read. The entries are then sorted by ColorUtils.sortFiles.
     */
    public final List<FileItem> buildItems(Map<String, List<FileItem>> files, boolean includeHidden) {
        List<FileItem> items = new ArrayList<>();
        for (String folder : files.keySet()) {
            FileItem item = new FileItem();
            item.iconRes = 17;
            item.title = files.get(folder).get(0).mimeType;
            item.displayName = folder;
            item.hidden = true;
            item.directory = true;
            item.extension = StorageUtils.getParentPath(folder);
            item.dataPath = files.get(folder).get(0).modifiedDate;
            item.thumbnailPath = "" + files.get(folder).size();
            // When includeHidden is false, every entry is kept.
            if (includeHidden) {
                // skip folders whose name starts with a dot
                if (item.title.indexOf('.') != 0) {
                    items.add(item);
                }
            } else {
                items.add(item);
            }
        }
        ColorUtils.sortFiles(items);
        return items;
    }

    /**
     * Shows stored data without rescanning: a copy of one folder's group, or the folder entries
     * when the path is empty. An unknown path shows nothing.
     */
    public void showFolder(String path) {
        if (itemsByDirectory == null) return;
        if (path != null && path.length() != 0) {
            if (itemsByDirectory.containsKey(path)) {
                ArrayList<FileItem> list = new ArrayList<>(itemsByDirectory.get(path));
                if (!hasView()) return;
                view.showItems(list);
            }
        } else {
            view.showItems(allItems);
        }
    }

    /**
     * Validates the new name, then moves the file through RenameTask to a target item that holds
     * only the new full path, name, icon and directory flag. The checks run in order: blank name,
     * invalid name, then a file already at the target path. Each failure shows a message and stops
     * before any task starts.
     */
    public void renameItem(String path, FileItem item, String newName) {
        // With no open folder, the parent comes from the item's own full path in displayName.
        String parentPath = path == null || path.length() == 0 ? StorageUtils.getParentPath(item.displayName) : path;
        if (newName.trim().length() == 0) {
            view.showMessage(R.string.rename_failed_no_name);
            return;
        }
        if (!StorageUtils.isValidFileName(newName.trim())) {
            view.showMessage(R.string.invalid_name);
            return;
        }
        // Example: parentPath "/m" and newName " b.mp3 " give "/m/b.mp3".
        String newPath = parentPath.concat("/").concat(newName.trim());
        if (StorageUtils.isFileListed(new File(newPath))) {
            view.showMessage(R.string.rename_failed_file_exists);
            return;
        }
        int iconRes = item.iconRes;
        boolean directory = item.directory;

        FileItem newItem = new FileItem();
        newItem.mimeType = null;
        newItem.extension = null;
        newItem.iconRes = iconRes;
        newItem.hidden = false;
        newItem.thumbnailPath = null;
        newItem.directory = directory;
        newItem.setDataPath(null);
        newItem.dataPath = null;
        newItem.setSize(null);
        newItem.setModifiedDate(null);
        newItem.displayName = newPath;
        newItem.title = newName;
        newItem.owner = null;
        newItem.selectedItem = false;

        new RenameTask(this, item, newItem, path).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        view.showLoading();
    }

    /**
     * Creates an empty file inside path, named with the trimmed name plus the extension for
     * fileType.
     */
    public void createFile(String path, String newName) {
        String name = newName.trim();
        // A blank name becomes new_file, or new_file followed by the current time as twelve digits
        // (yyMMddHHmmss) when new_file already exists there.
        if (name.length() == 0) {
            File file = new File(path + "/" + "new_file" + ColorUtils.getExtensionForType(fileType));
            if (file.exists()) {
                String timeStamp = new SimpleDateFormat("yyMMddHHmmss", Locale.US).format(new Date());
                name = "new_file" + timeStamp;
            } else {
                name = "new_file";
            }
        }
        try {
            File file = new File(path + "/" + name + ColorUtils.getExtensionForType(fileType));
            // A name that is already taken is reported through onError, not showMessage.
            if (file.exists()) {
                view.onError(R.string.msg_prompt_file_already_exits);
            } else if (file.createNewFile()) {
                view.showMessage(R.string.msg_prompt_file_created);
                // After success, the open folder is rescanned, or everything when path is empty.
                if (path.length() > 0)
                    loadFolder(path);
                else
                    reloadItems();
            } else {
                view.showMessage(R.string.msg_prompt_file_not_created);
            }
        } catch (Exception e) {
            // Failures from createNewFile are logged and shown as a file not created.
            e.printStackTrace();
            view.showMessage(R.string.msg_prompt_file_not_created);
        }
    }

}
