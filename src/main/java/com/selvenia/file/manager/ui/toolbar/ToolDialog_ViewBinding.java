package com.selvenia.file.manager.ui.toolbar;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvenia.file.manager.R;

import app.toolbar.click.ToolDialogNewFolderClick;
import app.toolbar.click.ToolDialogNewFileClick;
import app.toolbar.click.ToolDialogSelectClick;
import app.toolbar.click.ToolDialogSelectAllClick;

/**
 * Wires the four menu rows to their click handlers, in the order the rows appear.
 */
public class ToolDialog_ViewBinding implements Unbinder {
  /**
   * Null after unbind(); a second unbind() checks this and throws.
   */
  public ToolDialog target;

  public View layoutNewFolderView;

  public View layoutSelectView;

  public View layoutSelectAllView;

  public View layoutNewFileView;

  /**
   * All four rows are required; a layout missing any id throws during construction.
   */
  public ToolDialog_ViewBinding(ToolDialog target, View source) {
    this.target = target;

    View view;
    // Rows that open another dialog dismiss this one first (new folder and new file), so popping
    // this dialog's back stack entry cannot take the new dialog with it.
    view = Utils.findRequiredView(source, R.id.layout_new_folder, "method 'onLayoutNewFolderClicked'");
    layoutNewFolderView = view;
    view.setOnClickListener(new ToolDialogNewFolderClick(this, target));
    // Select and select-all act in the current screen and open no other dialog.
    view = Utils.findRequiredView(source, R.id.layout_select, "method 'onLayoutSelectClicked'");
    layoutSelectView = view;
    view.setOnClickListener(new ToolDialogSelectClick(this, target));
    view = Utils.findRequiredView(source, R.id.layout_select_all, "method 'onLayoutSelectAllClicked'");
    layoutSelectAllView = view;
    view.setOnClickListener(new ToolDialogSelectAllClick(this, target));
    // The view is kept in layoutNewFileView so unbind() can detach its listener.
    view = Utils.findRequiredView(source, R.id.layout_new_file, "method 'onLayoutNewFileClicked'");
    layoutNewFileView = view;
    view.setOnClickListener(new ToolDialogNewFileClick(this, target));
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind() fails at the check above.
    target = null;

    // Row listeners are removed so they no longer hold this binding and the dialog after unbind.
    layoutNewFolderView.setOnClickListener(null);
    layoutNewFolderView = null;
    layoutSelectView.setOnClickListener(null);
    layoutSelectView = null;
    layoutSelectAllView.setOnClickListener(null);
    layoutSelectAllView = null;
    layoutNewFileView.setOnClickListener(null);
    layoutNewFileView = null;
  }
}
