/*
 * Robolectric tests of the user manager dialog opened from the FTP tab's more row. They fill its
 * radio buttons, login fields and folder spinner, click submit or later, then check
 * SharedPreferences and the tab's labels. setUp points the default share folder at the test's
 * storage and keeps the PrefsManager preferences, so tests can seed keys before open and read them
 * afterwards. open launches MainActivity at most once per test and caches the tab; shown finds the
 * dialog by tag and returns null once it is dismissed.
 */
package com.selvenia.file.manager.ui.main.advanced.dialog;

import com.google.android.material.textfield.TextInputLayout;
import com.selvenia.file.manager.Device;
import android.app.Application;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.selvenia.file.manager.R;
import com.selvenia.file.manager.StartTest;
import com.selvenia.file.manager.service.FtpService;
import com.selvenia.file.manager.ui.main.MainActivity;
import com.selvenia.file.manager.ui.main.advanced.AdvancedFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import app.prefs.PrefsManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserManagerDialogTest {

    private Application app;
    private SharedPreferences prefs;
    /**
     * Tab fragment cached by open. JUnit builds a new instance for each test, so it starts null
     * every time.
     */
    private AdvancedFragment tab;

    @Before
    public void setUp() {
        app = Device.prepare();
        // Each test has its own external storage folder; the default shared folder follows it.
        FtpService.defaultPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        prefs = PrefsManager.getInstance().preferences;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the FTP tab and clicks its more row. */
    private UserManagerDialog open() throws Exception {
        // Only the first open in a test launches the activity; later calls reuse the cached tab.
        if (tab == null) {
            MainActivity main = StartTest.launch();
            main.mViewPager.setCurrentItem(2);
            idle();
            tab = (AdvancedFragment) main.pagerAdapter.getItem(2);
        }
        tab.getView().findViewById(R.id.layout_more).performClick();
        idle();
        return shown();
    }

    private UserManagerDialog shown() {
        // Null once the dialog has been dismissed.
        return (UserManagerDialog) tab.getChildFragmentManager().findFragmentByTag("UserManagerDialog");
    }

    private static void click(UserManagerDialog dialog, int id) {
        dialog.getView().findViewById(id).performClick();
        idle();
    }

    @Test
    public void submitSavesTheLoginAndTheChosenFolderAndRefreshesTheTab() throws Exception {
        // A folder under the default shared folder, saved as the SD card root.
        String sd = new File(FtpService.defaultPath, "sdcard").getAbsolutePath();
        // The home tab saves the storage roots it finds; here a device with an SD card.
        prefs.edit().putString("sd.path.sharedPreferences", sd).commit();
        UserManagerDialog dialog = open();

        // No user yet: anonymous, login fields hidden; login shows them, anonymous hides them again.
        assertTrue(dialog.radioAnonymous.isChecked());
        assertEquals(View.GONE, dialog.layoutLogin.getVisibility());
        dialog.radioLogin.performClick();
        assertEquals(View.VISIBLE, dialog.layoutLogin.getVisibility());
        dialog.radioAnonymous.performClick();
        assertEquals(View.GONE, dialog.layoutLogin.getVisibility());
        dialog.radioLogin.performClick();

        // With one saved SD root the spinner lists two entries, the SD card at index 1.
        assertEquals(2, dialog.spinner.getCount());
        assertEquals(app.getString(R.string.home_sd_card), dialog.spinner.getAdapter().getItem(1));
        dialog.spinner.setSelection(1);
        // Idling lets the spinner's selection reach the dialog before submit.
        idle();
        dialog.editTextDialogFtpUsername.setText("carol");
        dialog.editTextDialogFtpPassword.setText("pw");
        click(dialog, R.id.btn_submit);

        assertEquals("carol", prefs.getString("key.user.name", null));
        assertEquals("pw", prefs.getString("key.preference.password", null));
        // The saved path is the folder behind the chosen spinner entry, here the SD root.
        assertEquals(sd, prefs.getString("ftp_path", null));
        assertEquals(app.getString(R.string.username) + ": carol", tab.tvUserName.getText().toString());
        assertEquals(app.getString(R.string.ftp_path) + ": " + sd, tab.tvSharePath.getText().toString());
        // A successful submit dismisses the dialog.
        assertNull(shown());
    }

    @Test
    public void anonymousSubmitClearsTheSavedLogin() throws Exception {
        // A saved login makes the dialog open on the login radio with the fields filled in.
        prefs.edit().putString("key.user.name", "bob").putString("key.preference.password", "pw").commit();
        UserManagerDialog dialog = open();
        assertTrue(dialog.radioLogin.isChecked());
        assertEquals("bob", dialog.editTextDialogFtpUsername.getText().toString());

        dialog.radioAnonymous.performClick();
        click(dialog, R.id.btn_submit);

        // Anonymous submit stores empty strings rather than removing the keys, so getString
        // returns "" instead of the null default.
        assertEquals("", prefs.getString("key.user.name", null));
        assertEquals("", prefs.getString("key.preference.password", null));
        assertEquals(app.getString(R.string.username) + ": ", tab.tvUserName.getText().toString());
    }

    @Test
    public void laterClosesWithoutSaving() throws Exception {
        UserManagerDialog dialog = open();
        dialog.radioLogin.performClick();
        dialog.editTextDialogFtpUsername.setText("dave");
        dialog.editTextDialogFtpPassword.setText("pw");

        click(dialog, R.id.btn_later);

        assertNull(shown());
        // Later writes nothing, so keys absent before opening stay absent.
        assertFalse(prefs.contains("key.user.name"));
        assertFalse(prefs.contains("ftp_path"));
    }

    @Test
    public void anEmptyPasswordIsFlaggedAndTheDialogStaysOpen() throws Exception {
        UserManagerDialog dialog = open();
        dialog.radioLogin.performClick();
        dialog.editTextDialogFtpUsername.setText("erin");
        // Kept before submit so the error is read from the password field itself.
        TextInputLayout passwordField = dialog.textInputDialogFtpPassword;
        click(dialog, R.id.btn_submit);
        assertEquals(app.getString(R.string.field_empty), passwordField.getError().toString());
        assertFalse(prefs.contains("key.user.name"));
        // Because the password is empty the dialog stays shown, and nothing is saved.
        assertTrue(shown().isVisible());
    }
}
