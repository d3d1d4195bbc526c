/*
 * Binds the user dialog's views by id when constructed and clears them on unbind. The constructor
 * looks up each required view in source, stores it in the matching field of target, and wires the
 * later and submit buttons to close and OK listener objects that receive both this binding and the
 * dialog. unbind may succeed only once: it nulls the dialog's view fields, detaches both click
 * listeners, and throws if the bindings were already cleared.
 */
package com.selvenia.file.manager.ui.main.advanced.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvenia.file.manager.R;
import com.google.android.material.textfield.TextInputLayout;

import app.ui.main.advanced.dialoglisteners.UserManagerCloseListener;
import app.ui.main.advanced.dialoglisteners.UserManagerOkListener;

public class UserManagerDialog_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    public UserManagerDialog target;

    /**
     * Both button views are kept only so unbind can remove their click listeners.
     */
    public View laterButtonView;
    public View submitButtonView;

    public UserManagerDialog_ViewBinding(final UserManagerDialog target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with an exception whose message includes the given field description
        // when the id is absent from source or the view has another type.
        target.editTextDialogFtpUsername = Utils.findRequiredViewAsType(source, R.id.edit_text_dialog_ftp_username, "field 'editTextDialogFtpUsername'", AppCompatEditText.class);
        target.textInputDialogFtpUsername = Utils.findRequiredViewAsType(source, R.id.text_input_dialog_ftp_username, "field 'textInputDialogFtpUsername'", TextInputLayout.class);
        target.editTextDialogFtpPassword = Utils.findRequiredViewAsType(source, R.id.edit_text_dialog_ftp_password, "field 'editTextDialogFtpPassword'", AppCompatEditText.class);
        target.textInputDialogFtpPassword = Utils.findRequiredViewAsType(source, R.id.text_input_dialog_ftp_password, "field 'textInputDialogFtpPassword'", TextInputLayout.class);
        target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", AppCompatSpinner.class);
        target.radioAnonymous = Utils.findRequiredViewAsType(source, R.id.radio_anonymous, "field 'radioAnonymous'", AppCompatRadioButton.class);
        target.radioLogin = Utils.findRequiredViewAsType(source, R.id.radio_login, "field 'radioLogin'", AppCompatRadioButton.class);
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
        target.layoutLogin = Utils.findRequiredViewAsType(source, R.id.layout_login, "field 'layoutLogin'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_later, "field 'btnLater' and method 'onBtnLaterClicked'");
        // The cast result is discarded; the call only checks that the view is a Button.
        Utils.castView(view, R.id.btn_later, "field 'btnLater'", Button.class);
        laterButtonView = view;
        view.setOnClickListener(new UserManagerCloseListener(this, target));
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onBtnSubmitClicked'");
        Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        submitButtonView = view;
        view.setOnClickListener(new UserManagerOkListener(this, target));
    }

    @Override
    public void unbind() {
        UserManagerDialog target = this.target;
        // A second unbind throws instead of silently running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so any repeated call hits the check above.
        this.target = null;

        target.editTextDialogFtpUsername = null;
        target.textInputDialogFtpUsername = null;
        target.editTextDialogFtpPassword = null;
        target.textInputDialogFtpPassword = null;
        target.spinner = null;
        target.radioAnonymous = null;
        target.radioLogin = null;
        target.radioGroup = null;
        target.layoutLogin = null;

        // Removing the listeners drops their references to this binding and the dialog.
        laterButtonView.setOnClickListener(null);
        laterButtonView = null;
        submitButtonView.setOnClickListener(null);
        submitButtonView = null;
    }
}
