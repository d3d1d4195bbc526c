/*
 * Creates a folder from the name typed into an edit-text dialog and puts it at the top of the
 * browser presenter's item list. The trimmed name is joined to the public directory for the
 * presenter's file type. An empty name is replaced by a default album name that goes through
 * makeUniqueFile. The resulting title must pass isValidFileName before mkdir is tried. The
 * presenter's view then reports an invalid name, an existing folder, success or failure.
 */
package app.media.basic.listeners;

import app.model.FileItem;
import app.storage.util.StorageUtils;
import app.text.TextBuilder;

import app.util.ColorUtils;

import com.selvenia.file.manager.R;
import com.selvenia.file.manager.ui.media.basicMedia.MediaActivity;
import com.selvenia.file.manager.ui.storage.edtDialog.EditextDialog;

import java.io.File;
import java.util.ArrayList;

public class CreateFolderListener implements EditextDialog.EditTextConfirmListener {

    public final MediaActivity activity;

    public CreateFolderListener(MediaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubmit(String s) {
        final MediaBrowserPresenter presenter = (MediaBrowserPresenter) MediaActivity.getPresenter(activity);
        // The base path comes from presenter.fileType through getPublicDirectoryPath, not from the
        // activity's current path as the rename and paste listeners use.
        String mCurrentPath = ColorUtils.getPublicDirectoryPath(presenter.fileType);
        // Trimming comes first, so input made only of spaces counts as empty below; for example "
        // Trip " becomes "Trip" and the path ends in "/Trip".
        String trimmedName = s.trim();
        String absolutePath = TextBuilder.join(mCurrentPath, "/", trimmedName);
        FileItem newFileItem = new FileItem();
        newFileItem.mimeType = null;
        newFileItem.extension = mCurrentPath;
        newFileItem.iconRes = 17;
        newFileItem.hidden = false;
        newFileItem.thumbnailPath = null;
        newFileItem.directory = true;
        newFileItem.setDataPath(null);
        newFileItem.dataPath = null;
        newFileItem.setSize(null);
        newFileItem.setModifiedDate(null);
        // displayName holds the full path and title holds the bare name; the File below is built
        // from displayName, and the name check uses title.
        newFileItem.displayName = absolutePath;
        newFileItem.title = trimmedName;
        newFileItem.owner = null;
        newFileItem.selectedItem = false;
        // Fall back to a default album name when no name was entered
        if (trimmedName.length() == 0) {
            String newFolder = "New Album";
            String newCreateFolder = TextBuilder.join(mCurrentPath, "/", newFolder);
            newFileItem = new FileItem();
            newFileItem.mimeType = null;
            newFileItem.extension = mCurrentPath;
            newFileItem.iconRes = 17;
            newFileItem.hidden = false;
            newFileItem.thumbnailPath = null;
            newFileItem.directory = true;
            newFileItem.setDataPath(null);
            newFileItem.dataPath = null;
            newFileItem.setSize(null);
            newFileItem.setModifiedDate(null);
            newFileItem.displayName = newCreateFolder;
            newFileItem.title = newFolder;
            newFileItem.owner = null;
            newFileItem.selectedItem = false;
            // The default item is passed through makeUniqueFile with 0 before validation, and the
            // result replaces it.
            newFileItem = ColorUtils.makeUniqueFile(newFileItem, 0);
        }
        // In the default-name branch, title here is whatever makeUniqueFile returned, not the
        // literal default.
        if (!StorageUtils.isValidFileName(newFileItem.title)) {
            presenter.view.showMessage(R.string.invalid_name);
            return;
        }
        try {
            File newFile = new File(newFileItem.displayName);
            // An existing path is reported as an error and nothing is created or added.
            if (newFile.exists()) {
                presenter.view.onError(R.string.msg_prompt_folder_already_exits);
            } else if (newFile.mkdir()) {
                // A new empty list is registered under the folder's path in itemsByDirectory.
                presenter.itemsByDirectory.put(newFileItem.displayName, new ArrayList());
                // These fields are changed only after mkdir succeeds, so they never apply to a
                // folder that failed to be created.
                newFileItem.hidden = true;
                newFileItem.owner = "";
                newFileItem.thumbnailPath = "0";
                // Index 0 puts the new folder first in allItems.
                presenter.allItems.add(0, newFileItem);
                // The list is redrawn only while hasView reports an attached view.
                if (presenter.hasView()) {
                    presenter.view.showItems(presenter.allItems);
                }
                presenter.view.showMessage(R.string.msg_prompt_folder_created);
            } else {
                presenter.view.showMessage(R.string.msg_prompt_folder_not_created);
            }
        } catch (Exception ex2) {
            ex2.printStackTrace();
        }
    }

    @Override
    public void cancel() {

    }
}
