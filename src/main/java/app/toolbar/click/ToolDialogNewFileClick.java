/*
 * Handles a debounced click on the tool dialog's new-file row. The click goes to the dialog's
 * listener to open file creation; with no listener set, the dialog only closes.
 */
package app.toolbar.click;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.selvenia.file.manager.ui.toolbar.ToolDialog;
import com.selvenia.file.manager.ui.toolbar.ToolDialog_ViewBinding;

public class ToolDialogNewFileClick extends DebouncingOnClickListener {
  public final ToolDialog target;

  public ToolDialogNewFileClick(ToolDialog_ViewBinding binding, ToolDialog dialog) {
    this.target = dialog;
  }

  /**
   * New file: dismisses before calling the listener, like the new-folder row.
   */
  public void doClick(View view) {
    target.dismiss();
    if (target.listener != null)
      target.listener.showCreateFileDialog();
  }
}
