package app.ui.main.advanced.dialoglisteners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import app.prefs.PrefsManager;
import app.ui.main.advanced.handler.UserManagerCallback;

import com.selvenia.file.manager.R;
import com.selvenia.file.manager.ui.main.advanced.dialog.UserManagerDialog;
import com.selvenia.file.manager.ui.main.advanced.dialog.UserManagerDialog_ViewBinding;

/**
 * Saves the FTP credentials and path, notifies the owning fragment, then closes the dialog.
 */
public class UserManagerOkListener extends DebouncingOnClickListener {

    public final UserManagerDialog dialog;

    public UserManagerOkListener(UserManagerDialog_ViewBinding binding, UserManagerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void doClick(View view) {
        UserManagerDialog userManagerDialog = dialog;
        // Anonymous mode stores empty user name and password, whatever the text fields hold.
        if (userManagerDialog.radioAnonymous.isChecked()) {
            userManagerDialog.saveUserName("");
            userManagerDialog.savePassword("");
        } else if (userManagerDialog.editTextDialogFtpPassword.getText().toString().equals("")) {
            userManagerDialog.textInputDialogFtpPassword.setError(userManagerDialog.getString(R.string.field_empty));
            return;
        } else if (userManagerDialog.editTextDialogFtpUsername.getText().toString().equals("")) {
            userManagerDialog.textInputDialogFtpUsername.setError(userManagerDialog.getString(R.string.field_empty));
            return;
        } else {
            userManagerDialog.saveUserName(userManagerDialog.editTextDialogFtpUsername.getText().toString());
            userManagerDialog.savePassword(userManagerDialog.editTextDialogFtpPassword.getText().toString());
        }
        // An empty field keeps the dialog open with its error shown; otherwise the path is saved
        // and the dialog closed.
        String str = userManagerDialog.mPath;

        PrefsManager.getInstance().preferences.edit().putString("ftp_path", str).apply();
        UserManagerDialog.DismissListener dismissListener = userManagerDialog.dismissListener;
        if (dismissListener != null) {
            // The dismiss listener is assumed to be a UserManagerCallback; any other
            // implementation throws ClassCastException here.
            ((UserManagerCallback) dismissListener).fragment.refreshControls();
        }
        userManagerDialog.closeDialog();
    }
}
