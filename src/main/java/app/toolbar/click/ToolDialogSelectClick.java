package app.toolbar.click;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.selvenia.file.manager.ui.toolbar.ToolDialog;
import com.selvenia.file.manager.ui.toolbar.ToolDialog_ViewBinding;

/**
 * Debounced click on the select row. The binding argument is not kept.
 */
public class ToolDialogSelectClick extends DebouncingOnClickListener {
  public final ToolDialog target;

  public ToolDialogSelectClick(ToolDialog_ViewBinding binding, ToolDialog dialog) {
    this.target = dialog;
  }

  /**
   * Selection mode: runs the listener while the dialog is still showing, then dismisses it.
   */
  public void doClick(View view) {
    if (target.listener != null)
      target.listener.enterSelectionMode();
    // Dismisses even when no listener is set.
    target.dismiss();
  }
}
