/*
 * Dismiss listener for the user manager dialog that does nothing when the dialog closes and only
 * keeps the fragment reference.
 */
package app.ui.main.advanced.handler;

import com.selvenia.file.manager.ui.main.advanced.AdvancedFragment;
import com.selvenia.file.manager.ui.main.advanced.dialog.UserManagerDialog;

public class UserManagerCallback implements UserManagerDialog.DismissListener {

    public final AdvancedFragment fragment;

    public UserManagerCallback(AdvancedFragment fragment) {
        this.fragment = fragment;
    }

    public void onDialogClosed() {
        // Nothing to do
    }
}
