/*
 * Handles a debounced click on the edit dialog's cancel control by dismissing the dialog. Nothing
 * is read from the text field and no listener is called.
 */
package app.dialog.click;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.selvenia.file.manager.ui.storage.edtDialog.EditextDialog;
import com.selvenia.file.manager.ui.storage.edtDialog.EditextDialog_ViewBinding;

public class EditDialogCancelClick extends DebouncingOnClickListener {
  public final EditextDialog target;

  public EditDialogCancelClick(EditextDialog_ViewBinding binding, EditextDialog dialog) {
    this.target = dialog;
  }

  public void doClick(View view) {
    this.target.dismiss();
  }
}
