package app.mediaselect.listeners;

import app.util.ColorUtils;

import com.selvenia.file.manager.R;
import com.selvenia.file.manager.ui.media.selectMedia.MediaSecondActivity;
import com.selvenia.file.manager.ui.storage.edtDialog.EditextDialog;

import app.model.FileItem;

import app.storage.util.StorageUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * Creates a new album folder in the current media root and inserts it at the top of the list
 * without reloading.
 */
public class CreateFolderCallback implements EditextDialog.EditTextConfirmListener {
    public final MediaSecondActivity activity;

    public CreateFolderCallback(MediaSecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubmit(String path) {
        FileItem fileItem;
        MediaSecondPresenter mediaSecondPresenter = (MediaSecondPresenter) MediaSecondActivity.getPresenter(this.activity);
        String fileItemPath = ColorUtils.getPublicDirectoryPath(mediaSecondPresenter.fileType);
        String name = path.trim();
        String fullPath = fileItemPath + "/" + name;
        FileItem fileItem2 = new FileItem();
        fileItem2.mimeType = null;
        fileItem2.extension = fileItemPath;
        fileItem2.iconRes = 17;
        fileItem2.hidden = false;
        fileItem2.thumbnailPath = null;
        fileItem2.directory = true;
        fileItem2.setDataPath(null);
        fileItem2.dataPath = null;
        fileItem2.setSize(null);
        fileItem2.setModifiedDate(null);
        fileItem2.displayName = fullPath;
        fileItem2.title = name;
        fileItem2.owner = null;
        fileItem2.selectedItem = false;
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
            fileItem2 = ColorUtils.makeUniqueFile(fileItem, 0);
        }
        // An invalid name is refused with a message before anything touches the disk.
        if (!StorageUtils.isValidFileName(fileItem2.title)) {
            mediaSecondPresenter.view.showMessage(R.string.invalid_name);
            return;
        }
        try {
            File file = new File(fileItem2.displayName);
            if (file.exists()) {
                mediaSecondPresenter.view.onError(R.string.msg_prompt_folder_already_exits);
            } else if (file.mkdir()) {
                // An empty album is added by hand because mkdir does not trigger a reload.
                mediaSecondPresenter.albumMap.put(fileItem2.displayName, new ArrayList<>());
                // Matches the fields buildFileList sets on album entries.
                fileItem2.hidden = true;
                fileItem2.owner = "";
                fileItem2.thumbnailPath = "0";
                // Throws if currentFiles has not been loaded yet; the exception is caught and
                // logged below.
                mediaSecondPresenter.currentFiles.add(0, fileItem2);
                if (mediaSecondPresenter.hasView()) {
                    mediaSecondPresenter.view.showFiles(mediaSecondPresenter.currentFiles);
                }
                mediaSecondPresenter.view.showMessage(R.string.msg_prompt_folder_created);
            } else {
                mediaSecondPresenter.view.showMessage(R.string.msg_prompt_folder_not_created);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void cancel() {
    }
}
