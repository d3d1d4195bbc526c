package app.toolbar.click;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.selvenia.file.manager.ui.toolbar.ToolDialog;
import com.selvenia.file.manager.ui.toolbar.ToolDialog_ViewBinding;

/**
 * New folder: dismisses before calling the listener, unlike the select and select-all rows.
 */
public class ToolDialogNewFolderClick extends DebouncingOnClickListener {
  public final ToolDialog target;

  /**
   * The binding argument is accepted but not kept.
   */
  public ToolDialogNewFolderClick(ToolDialog_ViewBinding binding, ToolDialog dialog) {
    this.target = dialog;
  }

  public void doClick(View view) {
    target.dismiss();
    // With no listener set, the click only closes the dialog.
    if (target.listener != null)
      target.listener.showCreateFolderDialog();
  }
}
