/*
 * Binds the dialog's views and wires its two buttons. The constructor fills the three text fields
 * and requires a view_message layout without keeping it. It also sets click listeners on the later
 * and submit buttons and keeps those button views, so unbind can detach the listeners. unbind
 * clears the dialog's fields and the listeners, and throws if it is called a second time.
 */
package com.selvenia.file.manager.ui.storage.edtDialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvenia.file.manager.R;

import app.dialog.click.EditDialogCancelClick;
import app.dialog.click.EditDialogConfirmClick;

public class EditextDialog_ViewBinding implements Unbinder {
  public EditextDialog target;

  public View btnLaterView;

  public View btnSubmitView;

  public EditextDialog_ViewBinding(EditextDialog target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMess = Utils.findRequiredViewAsType(source, R.id.tv_mess, "field 'tvMess'", TextView.class);
    target.edtMessage = Utils.findRequiredViewAsType(source, R.id.edt_message, "field 'edtMessage'", EditText.class);
    Utils.findRequiredViewAsType(source, R.id.view_message, "field 'viewMessage'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_later, "field 'btnLater' and method 'onBtnLaterClicked'");
    // castView only checks that the view is a Button; the plain View is kept because only
    // setOnClickListener is needed.
    Utils.castView(view, R.id.btn_later, "field 'btnLater'", Button.class);
    btnLaterView = view;
    // Both click handlers receive this binding and the dialog.
    view.setOnClickListener(new EditDialogCancelClick(this, target));
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onBtnSubmitClicked'");
    Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new EditDialogConfirmClick(this, target));
  }

  @Override
  public void unbind() {
    EditextDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvMess = null;
    target.edtMessage = null;

    // Removing the listeners stops the buttons from holding the handlers and, through them, the
    // dialog.
    btnLaterView.setOnClickListener(null);
    btnLaterView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
