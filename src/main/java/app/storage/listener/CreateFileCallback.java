/*
 * Takes the name typed into the edit-text dialog and asks the storage presenter to create a file
 * with that name in the activity's current folder. Cancelling does nothing.
 */
package app.storage.listener;

import com.selvenia.file.manager.ui.storage.StorageActivity;
import com.selvenia.file.manager.ui.storage.edtDialog.EditextDialog;

public class CreateFileCallback implements EditextDialog.EditTextConfirmListener {
    public final StorageActivity activity;

    public CreateFileCallback(StorageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubmit(String text) {
        StoragePresenter presenter = (StoragePresenter) StorageActivity.getPresenter(activity);
        String currentPath = StorageActivity.getCurrentPath(activity);
        // The raw text is passed on unchanged, because createFile itself trims it, substitutes a
        // default name when it is blank and validates it.
        presenter.createFile(currentPath, text);
    }

    @Override
    public void cancel() {

    }
}
