/*
 * Debounced close-button handler for PermissionHelpDialog that runs the dialog's optional callback
 * and then dismisses the dialog.
 */
package app.cache.ui.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.selvenia.file.manager.ui.main.analyze.catche.dialog.PermissionHelpDialog;
import com.selvenia.file.manager.ui.main.analyze.catche.dialog.PermissionHelpDialog_ViewBinding;

public class DismissClickListener extends DebouncingOnClickListener {
    public final PermissionHelpDialog dialog;

    public DismissClickListener(PermissionHelpDialog_ViewBinding binding, PermissionHelpDialog dialog) {
        this.dialog = dialog;
    }

    @Override public void doClick(View view) {
        // A null callback is skipped, so the dialog still closes, and the callback runs before
        // dismiss.
        if (this.dialog.callback != null) {
            this.dialog.callback.onFinished();
        }
        this.dialog.dismiss();
    }
}
