/*
 * Validates and saves the FTP login choice from the user-manager dialog. Anonymous mode stores
 * empty credentials. Otherwise both fields must be non-empty, with the password checked first,
 * before they are saved. Then the dialog's chosen path is written to the ftp_path preference, the
 * owning fragment refreshes its controls, and the dialog closes.
 */
package app.ui.main.advanced.dialoglisteners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import app.prefs.PrefsManager;
import app.ui.main.advanced.handler.UserManagerCallback;

import com.selvenia.file.manager.R;
import com.selvenia.file.manager.ui.main.advanced.dialog.UserManagerDialog;
import com.selvenia.file.manager.ui.main.advanced.dialog.UserManagerDialog_ViewBinding;

public class UserManagerOkListener extends DebouncingOnClickListener {

    public final UserManagerDialog dialog;

    public UserManagerOkListener(UserManagerDialog_ViewBinding binding, UserManagerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void doClick(View view) {
        // Anonymous mode takes priority over whatever the text fields hold, so earlier entries are
        // replaced with empty strings.
        if (dialog.radioAnonymous.isChecked()) {
            dialog.saveUserName("");
            dialog.savePassword("");
        } else if (dialog.editTextDialogFtpPassword.getText().toString().equals("")) {
            dialog.textInputDialogFtpPassword.setError(dialog.getString(R.string.field_empty));
            return;
        } else if (dialog.editTextDialogFtpUsername.getText().toString().equals("")) {
            dialog.textInputDialogFtpUsername.setError(dialog.getString(R.string.field_empty));
            return;
        } else {
            dialog.saveUserName(dialog.editTextDialogFtpUsername.getText().toString());
            dialog.savePassword(dialog.editTextDialogFtpPassword.getText().toString());
        }
        // An empty field keeps the dialog open with its error shown; otherwise the path is saved
        // and the dialog closed.
        PrefsManager.getInstance().preferences.edit().putString("ftp_path", dialog.mPath).apply();
        // A set dismiss listener is cast to UserManagerCallback, and its fragment is refreshed so
        // the controls reflect the new settings.
        UserManagerDialog.DismissListener dismissListener = dialog.dismissListener;
        if (dismissListener != null) {
            ((UserManagerCallback) dismissListener).fragment.refreshControls();
        }
        dialog.closeDialog();
    }
}
