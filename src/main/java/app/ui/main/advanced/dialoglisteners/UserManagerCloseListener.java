/*
 * Debounced close-button handler for the user-manager dialog. Unlike the OK handler, it calls
 * closeDialog directly, skipping validation and the saved-path update.
 */
package app.ui.main.advanced.dialoglisteners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.selvenia.file.manager.ui.main.advanced.dialog.UserManagerDialog;
import com.selvenia.file.manager.ui.main.advanced.dialog.UserManagerDialog_ViewBinding;

public class UserManagerCloseListener extends DebouncingOnClickListener {

    public final UserManagerDialog dialog;

    /**
     * Only the dialog is kept; the view binding passed in is not stored.
     */
    public UserManagerCloseListener(UserManagerDialog_ViewBinding binding, UserManagerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void doClick(View view) {
        dialog.closeDialog();
    }
}
