/*
 * Robolectric tests for the cache cleaning screen and its result screen. DeviceApps sets usage
 * access, installed apps with their cache sizes and storage volumes, and device prepares storage
 * and marks it mounted. openScanned attaches a watcher to the package text before the scan starts,
 * then waits for the scan completed text. The tests then clean and check the files left on disk
 * and the result intent's extras, or they check rotation, an empty app list, the request for usage
 * access, and the back arrow.
 */
package com.selvenia.file.manager.ui.optimize;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.Formatter;

import com.selvenia.file.manager.Device;
import com.selvenia.file.manager.DeviceApps;
import com.selvenia.file.manager.R;
import com.selvenia.file.manager.ui.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CleanCacheActivityTest {

    /**
     * Decimal megabyte, 1,000,000 bytes; the expected texts pass the same byte counts to
     * Formatter, so they match whatever unit it prints.
     */
    private static final long MB = 1_000_000;

    /**
     * Up to 200 tries 25 ms apart, about 5 s, with the main looper run on each try.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    private static Application device() {
        Application app = Device.prepare();
        // Set after prepare so the storage counts as mounted during the scan.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        return app;
    }

    /** The clean screen, opened as the junk notification's button opens it, with its scan done. */
    private static CleanCacheActivity openScanned(Application app, List<String> progress) throws Exception {
        ActivityController<CleanCacheActivity> controller =
                Robolectric.buildActivity(CleanCacheActivity.class, new Intent(app, CleanCacheActivity.class));
        // Only create has run, so the watcher is in place before the scan begins and sees every
        // progress text.
        CleanCacheActivity screen = controller.create().get();
        screen.textViewPackageList.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the text after each change is needed, and it is collected into the caller's
                // list.
                progress.add(s.toString());
            }
        });
        // The scan begins with the later lifecycle steps; the wait below ends when the completed
        // text appears.
        controller.start().resume().visible();
        String completed = screen.getString(R.string.scan_completed);
        waitFor(() -> completed.equals(screen.textViewScanCompleted.getText().toString()));
        return screen;
    }

    /** Job 11: scan with progress, junk total, clean, result screen, close back to the start. */
    @Test
    public void scansCleansAndShowsResult() throws Exception {
        DeviceApps.usageAccess(true);
        DeviceApps.app("com.example.game", 2 * MB);
        DeviceApps.app("com.example.maps", 3 * MB);
        // A card with a short volume id, which the stats service can't address, is skipped.
        DeviceApps.card("1234-ABCD");
        Application app = device();
        // One file in the app's cache folder and one in its files folder; cleaning should remove
        // only the first.
        File cached = Device.file("Android/data/com.example.game/cache/tiles.bin", 4000);
        File kept = Device.file("Android/data/com.example.game/files/save.dat", 700);
        List<String> progress = new ArrayList<>();
        CleanCacheActivity screen = openScanned(app, progress);

        // Either package name counts, because the test only needs one scanning message to have
        // been shown.
        assertTrue(progress.contains(screen.getString(R.string.scanning, "com.example.game"))
                || progress.contains(screen.getString(R.string.scanning, "com.example.maps")));
        // The total shown is the two apps' sizes, 2 MB plus 3 MB = 5 MB.
        assertEquals(Formatter.formatShortFileSize(app, 5 * MB), screen.textViewCacheSize.getText().toString());
        assertEquals(screen.getString(R.string.clear_junk), screen.btnCleanCache.getText().toString());

        screen.btnCleanCache.performClick();
        waitFor(screen::isFinishing);
        // The whole cache folder goes, while the file in the files folder stays.
        assertFalse(cached.getParentFile().exists());
        assertTrue(kept.exists());
        Intent result = shadowOf(screen).getNextStartedActivity();
        assertEquals(CleanCacheResultActivity.class.getName(), result.getComponent().getClassName());
        // Only the system may delete other apps' cache: none of it counts as freed.
        assertEquals(0, result.getLongExtra("CACHE_SIZE", -1));
        // CACHE_CLEANED is the 4000 bytes of the one file deleted from the cache folder.
        assertEquals(4000, result.getLongExtra("CACHE_CLEANED", -1));

        CleanCacheResultActivity done = Robolectric.buildActivity(CleanCacheResultActivity.class, result).setup().get();
        // The close button on the result screen returns to the splash screen and finishes.
        done.findViewById(R.id.btnCloseCache).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(SplashActivity.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());
        assertTrue(done.isFinishing());
    }

    /** Turned while it scans, the screen scans again and shows the result. */
    @Test
    public void rotationDuringScanScansAgain() throws Exception {
        DeviceApps.usageAccess(true);
        DeviceApps.app("com.example.game", 2 * MB);
        Application app = device();
        ActivityController<CleanCacheActivity> controller =
                Robolectric.buildActivity(CleanCacheActivity.class, new Intent(app, CleanCacheActivity.class));
        controller.create().start().resume();
        // Recreating mid-scan gives a new instance, so the screen is fetched again from the
        // controller before waiting.
        controller.recreate();
        CleanCacheActivity screen = controller.get();
        String completed = screen.getString(R.string.scan_completed);
        waitFor(() -> completed.equals(screen.textViewScanCompleted.getText().toString()));
        // The scan on the new instance finds the single app's 2 MB.
        assertEquals(Formatter.formatShortFileSize(app, 2 * MB), screen.textViewCacheSize.getText().toString());
    }

    /** With no user app installed the cleaning still ends and opens the result screen. */
    @Test
    public void cleaningEndsWithoutUserApps() throws Exception {
        DeviceApps.usageAccess(true);
        Application app = device();
        // With no apps the scan has nothing to report, yet cleaning must still finish and start
        // the result screen.
        CleanCacheActivity screen = openScanned(app, new ArrayList<>());

        screen.btnCleanCache.performClick();
        waitFor(screen::isFinishing);
        Intent result = shadowOf(screen).getNextStartedActivity();
        assertEquals(CleanCacheResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(0, result.getLongExtra("CACHE_SIZE", -1));
    }

    /** Without usage access the scan finds nothing and the button asks for the access instead. */
    @Test
    public void withoutUsageAccessButtonAsksForIt() throws Exception {
        DeviceApps.usageAccess(false);
        DeviceApps.app("com.example.game", 2 * MB);
        Application app = device();
        CleanCacheActivity screen = openScanned(app, new ArrayList<>());
        // Without usage access no app size is read, so the total shown is zero bytes.
        assertEquals(Formatter.formatShortFileSize(app, 0), screen.textViewCacheSize.getText().toString());

        // The button asks in a dialog first; no activity starts until the positive button is
        // pressed.
        screen.btnCleanCache.performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(ask.isShowing());
        assertNull(shadowOf(screen).getNextStartedActivity());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The positive button opens the system usage access settings, and the clean screen stays
        // open.
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());
        assertFalse(screen.isFinishing());
    }

    /** The back arrow returns to the start screen. */
    @Test
    public void backReturnsToStart() throws Exception {
        DeviceApps.usageAccess(true);
        Application app = device();
        CleanCacheActivity screen = openScanned(app, new ArrayList<>());

        screen.findViewById(R.id.imageViewBack).performClick();
        ShadowLooper.idleMainLooper();
        Intent start = shadowOf(screen).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), start.getComponent().getClassName());
        // The flags must be exactly CLEAR_TOP together with NO_HISTORY, with no other bit set.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_HISTORY, start.getFlags());
        assertTrue(screen.isFinishing());
    }
}
