/*
 * Shows a dialog for editing the FTP login: anonymous access or a user name and password, plus a
 * storage root picked from a spinner. onCreate reads the starting user name and password from the
 * fragment arguments and builds parallel path and label lists from shared preferences.
 * onCreateView, and initViews with the same steps, fills the fields, checks the matching radio
 * button and selects the spinner entry whose path equals mPath. Listener objects reach back into
 * the dialog through refreshLoginVisibility and setPath. On dismissal the dialog notifies
 * dismissListener before the base class handles the dismissal.
 */
package com.selvenia.file.manager.ui.main.advanced.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvenia.file.manager.R;
import com.selvenia.file.manager.service.FtpService;
import com.google.android.material.textfield.TextInputLayout;

import app.prefs.PrefsManager;
import app.ui.ads.BaseDialogFragment;
import app.ui.main.advanced.handler.UserManagerCallback;
import app.ui.main.advanced.dialoglisteners.UserManagerRadioListener;
import app.ui.main.advanced.dialoglisteners.UserManagerSpinnerListener;

import java.util.ArrayList;
import java.util.List;

public class UserManagerDialog extends BaseDialogFragment {

    @BindView(R.id.edit_text_dialog_ftp_username)
    public AppCompatEditText editTextDialogFtpUsername;
    @BindView(R.id.text_input_dialog_ftp_username)
    public TextInputLayout textInputDialogFtpUsername;
    @BindView(R.id.edit_text_dialog_ftp_password)
    public AppCompatEditText editTextDialogFtpPassword;
    @BindView(R.id.text_input_dialog_ftp_password)
    public TextInputLayout textInputDialogFtpPassword;
    @BindView(R.id.spinner)
    public AppCompatSpinner spinner;
    @BindView(R.id.radio_anonymous)
    public AppCompatRadioButton radioAnonymous;
    @BindView(R.id.radio_login)
    public AppCompatRadioButton radioLogin;
    @BindView(R.id.radio_group)
    public RadioGroup radioGroup;
    @BindView(R.id.layout_login)
    public LinearLayout layoutLogin;

    /**
     * When non-null, onDismiss casts this to UserManagerCallback, so any object assigned here must
     * implement that interface as well or closing the dialog throws ClassCastException.
     */
    public DismissListener dismissListener;

    /**
     * pathList and labelList run in parallel, so labelList entry i is the spinner text for
     * pathList entry i; they always hold one entry, or two when an SD card path is saved.
     */
    public List<String> pathList;
    public List<String> labelList;
    public String userName;
    public String password;
    /**
     * Currently chosen root path, first read from the "ftp_path" preference and replaced through
     * setPath.
     */
    public String mPath;

    // Entry points used by the dialog's listener classes.
    public static void refreshLoginVisibility(UserManagerDialog dialog) {
        dialog.updateLoginVisibility();
    }

    /**
     * Stores path in mPath and hands back the same value unchanged.
     */
    public static String setPath(UserManagerDialog dialog, String path) {
        dialog.mPath = path;
        return path;
    }

    public void showDialog(FragmentManager manager){
        super.show(manager, "UserManagerDialog");
    }

    /**
     * Reads bound views, so it may only run after binding and before unbind clears them.
     */
    public final void updateLoginVisibility() {
        if (radioAnonymous.isChecked()) {
            layoutLogin.setVisibility(View.GONE);
        } else {
            layoutLogin.setVisibility(View.VISIBLE);
        }
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background.
     */
    public final void savePassword(String password) {
        PrefsManager.getInstance().preferences.edit().putString("key.preference.password", password).apply();
    }

    public final void saveUserName(String userName) {
        PrefsManager.getInstance().preferences.edit().putString("key.user.name", userName).apply();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Missing keys fall back to the empty string; any exception while reading the arguments is
        // printed and otherwise ignored.
        try {
            userName = getArguments().getString("user.name.extra.key", "");
            password = getArguments().getString("user.passowrd.extra.key", "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Falls back to FtpService.defaultPath when no path has been saved.
        mPath = PrefsManager.getInstance().preferences.getString("ftp_path", FtpService.defaultPath);
        pathList = new ArrayList();
        labelList = new ArrayList();
        String mainStorage = PrefsManager.getInstance().preferences.getString("main.path.sharedPreferences", FtpService.defaultPath);
        String sdCardStorage = PrefsManager.getInstance().preferences.getString("sd.path.sharedPreferences", "");
        // Main storage is always entry 0; for example, with an empty SD preference both lists hold
        // one entry and the spinner offers only the main storage label.
        pathList.add(mainStorage);
        labelList.add(getResources().getString(R.string.home_main_storage));
        if (!sdCardStorage.equals("")) {
            pathList.add(sdCardStorage);
            labelList.add(getResources().getString(R.string.home_sd_card));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_ftp_manager_user, container, false);
        // Views must be bound here before any of the fields below are used; unbinder is kept so
        // the binding can be cleared later.
        unbinder = ButterKnife.bind(this, root);

        editTextDialogFtpUsername.setText(userName);
        editTextDialogFtpPassword.setText(password);

        // An empty user name selects anonymous mode, e.g. "" checks radioAnonymous and hides the
        // login fields.
        boolean isAnonymous = userName.equals("");
        radioAnonymous.setChecked(isAnonymous);
        radioLogin.setChecked(!isAnonymous);
        // Called by hand because the radio states are set before the change listener is attached,
        // so the listener does not run for this initial state.
        updateLoginVisibility();

        radioGroup.setOnCheckedChangeListener(new UserManagerRadioListener(this));

        ArrayAdapter<String> adapter = new ArrayAdapter<>(host,
                android.R.layout.simple_spinner_item, labelList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new UserManagerSpinnerListener(this));

        // Looks for mPath among the stored paths; labelList and pathList have equal sizes because
        // entries are added in pairs, and with no match the spinner keeps its default first entry.
        for (int i = 0; i < labelList.size(); i++) {
            if (mPath.equals(pathList.get(i))) {
                spinner.setSelection(i);
                break;
            }
        }

        return root;
    }

    @Override
    public void initViews(View v) {
        editTextDialogFtpUsername.setText(userName);
        editTextDialogFtpPassword.setText(password);

        boolean isAnonymous = userName.equals("");
        radioAnonymous.setChecked(isAnonymous);
        radioLogin.setChecked(!isAnonymous);
        updateLoginVisibility();

        radioGroup.setOnCheckedChangeListener(new UserManagerRadioListener(this));

        ArrayAdapter<String> adapter = new ArrayAdapter<>(host,
                android.R.layout.simple_spinner_item, labelList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new UserManagerSpinnerListener(this));

        for (int i = 0; i < labelList.size(); i++) {
            if (mPath.equals(pathList.get(i))) {
                spinner.setSelection(i);
                break;
            }
        }
    }

    /**
     * Dismissing leads to onDismiss below, which notifies the listener.
     */
    public void closeDialog() {
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Without a listener the dialog simply closes.
        if (dismissListener != null) {
            ((UserManagerCallback) this.dismissListener).onDialogClosed();
        }
        // The base class skips a second dismiss when the view is already destroyed.
        super.onDismiss(dialog);
    }

    /**
     * Declares no methods, so it serves only as the type of dismissListener.
     */
    public interface DismissListener {

    }
}
