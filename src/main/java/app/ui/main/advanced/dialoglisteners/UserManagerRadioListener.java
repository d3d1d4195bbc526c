/*
 * Re-runs the dialog's login-field visibility update whenever the radio selection changes. Neither
 * the group nor the checked id is passed on.
 */
package app.ui.main.advanced.dialoglisteners;

import android.widget.RadioGroup;

import com.selvenia.file.manager.ui.main.advanced.dialog.UserManagerDialog;

public class UserManagerRadioListener implements RadioGroup.OnCheckedChangeListener {

    public final UserManagerDialog dialog;

    public UserManagerRadioListener(UserManagerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        UserManagerDialog.refreshLoginVisibility(dialog);
    }
}
