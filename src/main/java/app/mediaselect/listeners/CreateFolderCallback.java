/*
 * Creates a new album folder from the name typed in the dialog, under the public directory for the
 * presenter's fileType. It inserts the folder at the top of the presenter's currentFiles instead
 * of doing a full reload. An empty name falls back to a default, the title is validated, and the
 * disk is touched only once, by mkdir. On success the path is also registered in albumMap with an
 * empty list, so a later lookup of it finds no files rather than nothing.
 */
package app.mediaselect.listeners;

import app.util.ColorUtils;

import com.selvenia.file.manager.R;
import com.selvenia.file.manager.ui.media.selectMedia.MediaSecondActivity;
import com.selvenia.file.manager.ui.storage.edtDialog.EditextDialog;

import app.model.FileItem;

import app.storage.util.StorageUtils;

import java.io.File;
import java.util.ArrayList;

public class CreateFolderCallback implements EditextDialog.EditTextConfirmListener {
    public final MediaSecondActivity activity;

    public CreateFolderCallback(MediaSecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubmit(String text) {
        FileItem fileItem;
        MediaSecondPresenter mediaSecondPresenter = (MediaSecondPresenter) MediaSecondActivity.getPresenter(this.activity);
        // This is the base directory for new albums. It is also stored in extension, which
        // renameFile treats as the parent directory when building a rename target.
        String fileItemPath = ColorUtils.getPublicDirectoryPath(mediaSecondPresenter.fileType);
        String name = text.trim();
        // Trimming first puts " Photos " and "Photos" on the same path, base/Photos.
        String fullPath = fileItemPath + "/" + name;
        FileItem album = new FileItem();
        album.mimeType = null;
        album.extension = fileItemPath;
        album.iconRes = 17;
        album.hidden = false;
        album.thumbnailPath = null;
        album.directory = true;
        album.setDataPath(null);
        album.dataPath = null;
        album.setSize(null);
        album.setModifiedDate(null);
        // displayName holds the full path and title holds the bare name; the checks below use
        // displayName for the File and title for validation.
        album.displayName = fullPath;
        album.title = name;
        album.owner = null;
        album.selectedItem = false;
        // An empty name falls back to "New Album", adjusted by makeUniqueFile (argument 0) before use.
        if (name.length() == 0) {
            String defaultPath = fileItemPath + "/" + "New Album";
            fileItem = new FileItem();
            fileItem.mimeType = null;
            fileItem.extension = fileItemPath;
            fileItem.iconRes = 17;
            fileItem.hidden = false;
            fileItem.thumbnailPath = null;
            fileItem.directory = true;
            fileItem.setDataPath(null);
            fileItem.dataPath = null;
            fileItem.setSize(null);
            fileItem.setModifiedDate(null);
            fileItem.displayName = defaultPath;
            fileItem.title = "New Album";
            fileItem.owner = null;
            fileItem.selectedItem = false;
            album = ColorUtils.makeUniqueFile(fileItem, 0);
        }
        // An invalid name is refused with a message before anything touches the disk.
        if (!StorageUtils.isValidFileName(album.title)) {
            mediaSecondPresenter.view.showMessage(R.string.invalid_name);
            return;
        }
        try {
            File file = new File(album.displayName);
            if (file.exists()) {
                mediaSecondPresenter.view.onError(R.string.msg_prompt_folder_already_exits);
            } else if (file.mkdir()) {
                // Registering the new path with an empty list keeps albumMap in step with
                // currentFiles until the next AlbumLoadTask replaces both.
                mediaSecondPresenter.albumMap.put(album.displayName, new ArrayList<>());
                // These values follow what buildFileList sets for album entries: hidden true, and
                // thumbnailPath as the item count, here "0" because the folder is empty.
                album.hidden = true;
                album.owner = "";
                album.thumbnailPath = "0";
                // Index 0 puts the new album first, ahead of the sorted order from buildFileList,
                // until the next reload.
                mediaSecondPresenter.currentFiles.add(0, album);
                if (mediaSecondPresenter.hasView()) {
                    mediaSecondPresenter.view.showFiles(mediaSecondPresenter.currentFiles);
                }
                mediaSecondPresenter.view.showMessage(R.string.msg_prompt_folder_created);
            } else {
                mediaSecondPresenter.view.showMessage(R.string.msg_prompt_folder_not_created);
            }
        } catch (Exception e) {
            // An exception from the File calls is only printed; the user gets no message in that
            // case.
            e.printStackTrace();
        }
    }

    @Override
    public void cancel() {
    }
}
