/*
 * Handles a debounced click on the edit dialog's confirm control. The dialog is dismissed, then
 * the field's text goes to the listener's onSubmit; with no listener set, the text is dropped.
 */
package app.dialog.click;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.selvenia.file.manager.ui.storage.edtDialog.EditextDialog;
import com.selvenia.file.manager.ui.storage.edtDialog.EditextDialog_ViewBinding;

public class EditDialogConfirmClick extends DebouncingOnClickListener {
  public final EditextDialog target;

  public EditDialogConfirmClick(EditextDialog_ViewBinding binding, EditextDialog dialog) {
    this.target = dialog;
  }

  public void doClick(View view) {
    target.dismiss();
    if (target.listener != null)
      target.listener.onSubmit(target.edtMessage.getText().toString());
  }
}
