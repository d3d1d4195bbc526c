/*
 * Robolectric tests of the FTP tab (page 2 of MainActivity) that start FtpService and talk to its
 * server over loopback with Apache Commons Net's FTPClient. Before each test, setUp picks a free
 * port, saves it under ftpPort, and fakes a Wi-Fi connection whose address is loopback.
 * Robolectric only records startService and stopService calls, so start and stopRequested take
 * those intents and build or destroy the service through a ServiceController themselves. Calls
 * must come in order: openTab, then start, then connect. tearDown destroys any service still held
 * so its port is released.
 */
package com.selvenia.file.manager.ui.main.advanced;

import com.selvenia.file.manager.Device;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.TextView;

import com.selvenia.file.manager.R;
import com.selvenia.file.manager.StartTest;
import com.selvenia.file.manager.service.FtpService;
import com.selvenia.file.manager.ui.main.MainActivity;
import com.selvenia.file.manager.ui.main.advanced.dialog.UserManagerDialog;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPReply;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Arrays;

import app.prefs.PrefsManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdvancedFragmentTest {

    /**
     * Comes from Device.prepare. Supplies system services, strings, and the shadow's record of
     * started and stopped services.
     */
    private Application app;
    /**
     * Loopback port found free in setUp. The server is configured to bind it and every client
     * dials it.
     */
    private int port;
    /**
     * Controller of the running service, null when none runs. stopRequested nulls it so tearDown
     * does not destroy the service a second time.
     */
    private ServiceController<FtpService> service;

    @Before
    public void setUp() throws Exception {
        app = Device.prepare();
        // Each test has its own external storage folder; the default shared folder follows it.
        FtpService.defaultPath = android.os.Environment.getExternalStorageDirectory().getAbsolutePath();
        // Port 0 makes the system choose a free port. The socket closes at the end of the try
        // block so the server can bind that port.
        try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = free.getLocalPort();
        }
        // commit writes synchronously, so the port is stored before the tab or the service reads
        // it.
        PrefsManager.getInstance().preferences.edit().putInt("ftpPort", port).commit();
        wifi(true);
    }

    @After
    public void tearDown() {
        if (service != null) {
            service.destroy();
        }
        // Runs callbacks posted during destruction before the next test starts.
        idle();
    }

    /** Wi-Fi connected, its address being this machine's loopback address; or no network at all. */
    private void wifi(boolean connected) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network stands for no connection at all.
        shadowOf(cm).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.CONNECTED) : null);
        // The Wi-Fi info carries the loopback address in both states, so only the active network
        // tells connected from disconnected.
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setInetAddress(InetAddress.getLoopbackAddress());
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private AdvancedFragment openTab() throws Exception {
        MainActivity main = StartTest.launch();
        // Idling lets the pager attach page 2 before getItem returns its fragment.
        main.mViewPager.setCurrentItem(2);
        idle();
        return (AdvancedFragment) main.pagerAdapter.getItem(2);
    }

    /** Clicks Start; the receiver asks for the service, which is then run as Android would. */
    private void start(AdvancedFragment tab) throws Exception {
        tab.btnStart.performClick();
        idle();
        // The shadow application records the start request instead of running it, so the recorded
        // intent is used to build the service.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(FtpService.class.getName(), started.getComponent().getClassName());
        // Flags 0 and start id 1 for the single onStartCommand call.
        service = Robolectric.buildService(FtpService.class, started).create().startCommand(0, 1);
        // The server is started on the service's own thread, which ends once it has reported.
        service.get().serverThread.join(10000);
        idle();
    }

    private void stop(AdvancedFragment tab) {
        // btnStart toggles: while the server runs, the same button requests the stop.
        tab.btnStart.performClick();
        idle();
        stopRequested();
    }

    /** The receiver asked Android to stop the service: it is destroyed as Android would. */
    private void stopRequested() {
        Intent stopped = shadowOf(app).getNextStoppedService();
        assertEquals(FtpService.class.getName(), stopped.getComponent().getClassName());
        service.destroy();
        service = null;
        idle();
    }

    private FTPClient connect() throws Exception {
        FTPClient client = new FTPClient();
        client.setConnectTimeout(5000);
        // When nothing listens on the port this throws ConnectException, which assertRefused
        // relies on.
        client.connect("127.0.0.1", port);
        // Passive mode makes the client open the data connections, so listings and downloads need
        // no listening socket on the test side.
        client.enterLocalPassiveMode();
        return client;
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    /** The status line as read: "Status: Running". */
    private String status(AdvancedFragment tab) {
        // Non-breaking spaces become plain spaces and runs of spaces collapse to one, so the
        // layout's spacing does not affect comparisons.
        return text(tab.tvStatus).replace('\u00a0', ' ').replaceAll(" +", " ");
    }

    private String status(int resId) {
        // Expected status line built from the same resources the tab uses.
        return app.getString(R.string.ftp_status_title) + ": " + app.getString(resId);
    }

    /** Saves a login through the user manager dialog opened from the tab's more row. */
    private void saveLogin(AdvancedFragment tab, String user, String password) {
        tab.getView().findViewById(R.id.layout_more).performClick();
        idle();
        // The dialog is looked up by its tag in the tab's child fragment manager.
        UserManagerDialog dialog = (UserManagerDialog) tab.getChildFragmentManager()
                .findFragmentByTag("UserManagerDialog");
        dialog.radioLogin.performClick();
        dialog.editTextDialogFtpUsername.setText(user);
        dialog.editTextDialogFtpPassword.setText(password);
        dialog.getView().findViewById(R.id.btn_submit).performClick();
        idle();
    }

    @Test
    public void tabShowsStatusLoginPortAndFolder() throws Exception {
        // With ftpPort removed the tab shows its default port, 2211. The three-character password
        // pw1 is masked as three dots.
        PrefsManager.getInstance().preferences.edit().remove("ftpPort")
                .putString("key.user.name", "bob").putString("key.preference.password", "pw1").commit();
        AdvancedFragment tab = openTab();

        assertEquals(status(R.string.ftp_status_not_running), status(tab));
        assertTrue(text(tab.tvStatusDetail).contains("127.0.0.1"));
        assertTrue(tab.btnStart.isEnabled());
        assertEquals(app.getString(R.string.start).toUpperCase(), text(tab.btnStart));
        assertEquals(app.getString(R.string.username) + ": bob", text(tab.tvUserName));
        assertEquals(app.getString(R.string.password) + ": \u25cf\u25cf\u25cf", text(tab.tvPasswordView));
        assertEquals(app.getString(R.string.ftp_port) + ": 2211", text(tab.tvPort));
        assertEquals(app.getString(R.string.ftp_path) + ": " + FtpService.defaultPath, text(tab.tvSharePath));

        // The eye shows the password, and hides it again.
        tab.imgPasswordVisible.performClick();
        assertEquals(app.getString(R.string.password) + ": pw1", text(tab.tvPasswordView));
        tab.imgPasswordVisible.performClick();
        assertEquals(app.getString(R.string.password) + ": \u25cf\u25cf\u25cf", text(tab.tvPasswordView));
    }

    @Test
    public void startServesTheSharedFolderToTheSavedUserOnly() throws Exception {
        AdvancedFragment tab = openTab();
        saveLogin(tab, "alice", "secret");
        // Written into the default shared folder set in setUp, after the login is saved and before
        // the server starts.
        Files.write(new File(FtpService.defaultPath, "shared.txt").toPath(), "hello ftp".getBytes());

        start(tab);

        assertTrue(FtpService.isRunning());
        assertEquals(status(R.string.ftp_status_running), status(tab));
        assertEquals(app.getString(R.string.stop_ftp).toUpperCase(), text(tab.btnStart));
        // The address joins the faked Wi-Fi loopback address with the chosen port.
        assertEquals("ftp://127.0.0.1:" + port, text(tab.tvAddress));

        // The server answers 530 to an anonymous login and closes that connection.
        FTPClient anonymous = connect();
        // Because a user is saved, the anonymous login must fail with 530.
        assertFalse(anonymous.login("anonymous", "me@example.com"));
        assertEquals(FTPReply.NOT_LOGGED_IN, anonymous.getReplyCode());

        FTPClient client = connect();
        assertTrue(client.login("alice", "secret"));
        boolean listed = false;
        for (FTPFile file : client.listFiles()) {
            // |= keeps listed true once any entry matches.
            listed |= file.getName().equals("shared.txt");
        }
        assertTrue(listed);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        assertTrue(client.retrieveFile("shared.txt", out));
        assertEquals("hello ftp", out.toString("UTF-8"));
        client.disconnect();
    }

    @Test
    public void emptyUserNameLetsAnAnonymousLoginListTheFolder() throws Exception {
        AdvancedFragment tab = openTab();
        // No login is saved in this test, so the user name is empty and the server admits an
        // anonymous login.
        Files.write(new File(FtpService.defaultPath, "open.txt").toPath(), "x".getBytes());

        start(tab);

        FTPClient client = connect();
        assertTrue(client.login("anonymous", "me@example.com"));
        assertTrue(Arrays.asList(client.listNames()).contains("open.txt"));
        client.disconnect();
    }

    @Test
    public void stopEndsTheServerAndTheTabShowsStopped() throws Exception {
        AdvancedFragment tab = openTab();
        start(tab);

        stop(tab);

        assertFalse(FtpService.isRunning());
        assertRefused();
        assertEquals(status(R.string.ftp_status_not_running), status(tab));
        assertEquals(app.getString(R.string.start).toUpperCase(), text(tab.btnStart));
        // Once stopped, the address line is cleared to an empty string.
        assertEquals("", text(tab.tvAddress));
    }

    @Test
    public void losingTheNetworkStopsTheServerAndDisablesStartUntilItReturns() throws Exception {
        AdvancedFragment tab = openTab();
        start(tab);

        wifi(false);
        // Sends the connectivity broadcast the tab's receiver listens for; idling delivers it.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        // The receiver's stop request is only recorded, so the service is destroyed here as the
        // system would do it.
        stopRequested();

        assertFalse(FtpService.isRunning());
        assertRefused();
        // Start stays disabled while there is no network.
        assertFalse(tab.btnStart.isEnabled());

        wifi(true);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();

        assertTrue(tab.btnStart.isEnabled());
        assertEquals(status(R.string.ftp_status_not_running), status(tab));
    }

    @Test
    public void aTakenPortFailsTheStartWithAnError() throws Exception {
        AdvancedFragment tab = openTab();
        // Holding the port while the service starts makes the server's bind fail. The socket
        // closes only after start returns.
        try (ServerSocket taken = new ServerSocket(port, 1, InetAddress.getLoopbackAddress())) {
            start(tab);
        }

        assertFalse(FtpService.isRunning());
        // The bind failure reaches the user as the unknown-error toast, and the tab falls back to
        // its stopped state.
        assertEquals(app.getString(R.string.unknown_error), ShadowToast.getTextOfLatestToast());
        assertEquals(status(R.string.ftp_status_not_running), status(tab));
        assertEquals(app.getString(R.string.start).toUpperCase(), text(tab.btnStart));
    }

    private void assertRefused() throws Exception {
        // Only ConnectException is expected. Any other exception propagates and fails the test.
        try {
            connect();
            fail("connection accepted");
        } catch (ConnectException expected) {
        }
    }
}
