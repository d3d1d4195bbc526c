/*
 * Debounced button handler that moves the PermissionHelpDialog pager back to index 0, its first
 * page; the binding argument only selects the constructor and is not kept.
 */
package app.cache.ui.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.selvenia.file.manager.ui.main.analyze.catche.dialog.PermissionHelpDialog;
import com.selvenia.file.manager.ui.main.analyze.catche.dialog.PermissionHelpDialog_ViewBinding;

public class PreviousPageClickListener extends DebouncingOnClickListener {
    public final PermissionHelpDialog dialog;

    public PreviousPageClickListener(PermissionHelpDialog_ViewBinding binding, PermissionHelpDialog dialog) {
        this.dialog = dialog;
    }

    @Override public void doClick(View view) {
        this.dialog.viewPage.setCurrentItem(0);
    }
}
