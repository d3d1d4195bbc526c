/*
 * Robolectric tests of the cache pane inside the analyze tab. Each test sets usage access,
 * installed apps and their cache sizes through DeviceApps, opens the pane through openPane, and
 * then waits for tvCache to change, because the pane loads off the main thread. The tests cover
 * the ranked list with show more and less, the empty state, the usage-access help dialog and its
 * round trip to settings, and clearing cache folders under a progress dialog. The nested shadow
 * replaces ApplicationPackageManager.freeStorageAndNotify, so the last test can make the system
 * either refuse or free a chosen number of blocks. The @After method ends the tab's memory thread
 * through the stored tab.
 */
package com.selvenia.file.manager.ui.main.analyze.catche;

import android.app.Activity;
import android.app.ApplicationPackageManager;
import android.content.pm.IPackageDataObserver;
import android.content.Intent;
import android.os.Environment;
import android.os.RemoteException;
import android.provider.Settings;
import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;

import com.selvenia.file.manager.Device;
import com.selvenia.file.manager.DeviceApps;
import com.selvenia.file.manager.R;
import com.selvenia.file.manager.StartTest;
import com.selvenia.file.manager.ui.main.MainActivity;
import com.selvenia.file.manager.ui.main.analyze.AnalyzeFragment;
import com.selvenia.file.manager.ui.main.analyze.catche.dialog.PermissionHelpDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplicationPackageManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.model.AppInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CacheFragmentTest {

    /**
     * A decimal million bytes, so seeded cache sizes such as 12 * MB sum to round figures.
     */
    private static final long MB = 1_000_000;

    private AnalyzeFragment tab;
    /**
     * Kept from openPane so tests can read strings and started intents from the main activity.
     */
    private MainActivity main;

    @After
    public void stopMemoryThread() {
        if (tab != null) tab.viewReady = false;
    }

    /** The cache pane of the analyze tab, in the main screen started from the launcher. */
    private CacheFragment openPane() throws Exception {
        main = StartTest.launch();
        main.mTabLayout.getTabAt(1).select();
        ShadowLooper.idleMainLooper();
        tab = (AnalyzeFragment) main.pagerAdapter.getItem(1);
        return (CacheFragment) tab.getChildFragmentManager().findFragmentById(R.id.frame_cache);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    private static String size(long bytes) {
        return Formatter.formatShortFileSize(RuntimeEnvironment.getApplication(), bytes);
    }

    /**
     * Package names of the pane's loaded items, in the order the pane holds them.
     */
    private static List<String> shown(CacheFragment pane) {
        List<String> packages = new ArrayList<>();
        for (AppInfo app : pane.loadedItems) packages.add(app.packageName);
        return packages;
    }

    /** Job 8: cache sizes per app, top rows and total; show more/less; a row opens app settings. */
    @Test
    public void showsAppCachesMoreLessAndOpensAppSettings() throws Exception {
        DeviceApps.usageAccess(true);
        long total = 0;
        // Twelve apps with 1 to 12 MB; their total is 78 * MB = 78,000,000 bytes.
        for (int i = 1; i <= 12; i++) {
            DeviceApps.app("com.example.app" + i, i * MB);
            total += i * MB;
        }
        // An app with zero cache must appear neither in the rows nor in the total.
        DeviceApps.app("com.example.clean", 0);
        // A card with a short volume id, which the stats service can't address, is skipped.
        DeviceApps.card("1234-ABCD");
        CacheFragment pane = openPane();
        String expectedTotal = size(total);
        waitFor(() -> expectedTotal.equals(pane.tvCache.getText().toString()));

        // Rows are ranked by cache size in descending order, and only the top two show at first.
        assertEquals(List.of("com.example.app12", "com.example.app11"), shown(pane));
        assertEquals(2, pane.recycler.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, pane.layoutClear.getVisibility());
        assertEquals(View.GONE, pane.btnDataAccess.getVisibility());
        assertTrue(pane.btnClearCache.isEnabled());

        View more = pane.getView().findViewById(R.id.layout_more);
        more.performClick();
        ShadowLooper.idleMainLooper();
        // Show more shows 10 of the 12 apps: app12 down to app3, so index 9 is app3.
        assertEquals(10, pane.recycler.getAdapter().getItemCount());
        assertEquals("com.example.app3", pane.loadedItems.get(9).packageName);
        assertEquals(main.getString(R.string.show_less), pane.tvMore.getText().toString());
        more.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(2, pane.recycler.getAdapter().getItemCount());
        assertEquals(main.getString(R.string.show_more), pane.tvMore.getText().toString());

        // Row 1 is app11 with 11 MB; tapping its content opens that package's system details page.
        View row = pane.recycler.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(size(11 * MB), ((TextView) row.findViewById(R.id.tv_size)).getText().toString());
        row.findViewById(R.id.layout_content).performClick();
        ShadowActivity.IntentForResult settings = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        assertEquals("package:com.example.app11", settings.intent.getDataString());
    }

    /** No app has cache: the pane says so and hides the clear area. */
    @Test
    public void noCacheShowsEmpty() throws Exception {
        DeviceApps.usageAccess(true);
        DeviceApps.app("com.example.clean", 0);
        CacheFragment pane = openPane();
        // With every cache at zero the pane shows "(Empty)" in place of a size.
        waitFor(() -> "(Empty)".equals(pane.tvCache.getText().toString()));
        assertEquals(View.GONE, pane.layoutClear.getVisibility());
        assertEquals(0, pane.recycler.getAdapter().getItemCount());
    }

    /** Job 9: without usage access the help dialog leads to the settings page; its result reloads. */
    @Test
    public void dataAccessHelpDialogLeadsToUsageAccessSettings() throws Exception {
        DeviceApps.usageAccess(false);
        DeviceApps.app("com.example.game", 2 * MB);
        CacheFragment pane = openPane();
        assertEquals(View.VISIBLE, pane.btnDataAccess.getVisibility());
        assertEquals(View.VISIBLE, pane.tvExplainPermission.getVisibility());
        assertEquals(View.GONE, pane.layoutClear.getVisibility());

        pane.btnDataAccess.performClick();
        ShadowLooper.idleMainLooper();
        PermissionHelpDialog help = (PermissionHelpDialog) pane.getChildFragmentManager()
                .findFragmentByTag("Permission.help.dialog");
        assertNotNull(help);
        // The help dialog has two pages; next moves to page 1 and hides itself, and previous
        // brings page 0 and next back.
        assertEquals(2, help.viewPage.getAdapter().getCount());
        help.btnNext.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, help.viewPage.getCurrentItem());
        assertEquals(View.GONE, help.btnNext.getVisibility());
        assertEquals(View.VISIBLE, help.btnPrevious.getVisibility());
        help.btnPrevious.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, help.viewPage.getCurrentItem());
        assertEquals(View.VISIBLE, help.btnNext.getVisibility());

        // Submit starts the usage-access settings page and closes the dialog.
        help.getView().findViewById(R.id.btn_submit).performClick();
        ShadowLooper.idleMainLooper();
        ShadowActivity.IntentForResult settings = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, settings.intent.getAction());
        assertFalse(help.isAdded());

        // The user allows usage access on the settings page and comes back.
        DeviceApps.usageAccess(true);
        // The result code is RESULT_CANCELED, but the pane still reloads, so the reload does not
        // depend on the code returned.
        shadowOf(main).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        String expected = size(2 * MB);
        waitFor(() -> expected.equals(pane.tvCache.getText().toString()));
        assertEquals(View.GONE, pane.btnDataAccess.getVisibility());
        assertEquals(View.VISIBLE, pane.layoutClear.getVisibility());
        assertEquals(List.of("com.example.game"), shown(pane));
    }

    /** Job 10: clear cache deletes the apps' cache folders with a progress dialog, then reloads. */
    @Test
    public void clearCacheDeletesCacheFoldersAndReloads() throws Exception {
        DeviceApps.usageAccess(true);
        DeviceApps.app("com.example.game", 2 * MB);
        Device.prepare();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File data = new File(Environment.getExternalStorageDirectory(), "Android/data");
        // Cache files of 3000 and 500 bytes, one in a nested folder, add up to 3500; the 700-byte
        // file under files/ lies outside the cache folder.
        File cached = Device.file("Android/data/com.example.game/cache/tiles.bin", 3000);
        Device.file("Android/data/com.example.game/cache/img/a.png", 500);
        File kept = Device.file("Android/data/com.example.game/files/save.dat", 700);
        CacheFragment pane = openPane();
        waitFor(() -> size(2 * MB).equals(pane.tvCache.getText().toString()));

        pane.btnClearCache.performClick();
        // Runs the pending dialog transaction now, so isAdded is checked before the background
        // clean can dismiss the dialog.
        pane.getChildFragmentManager().executePendingTransactions();
        assertTrue(pane.removeDialog.isAdded());
        assertFalse(pane.btnClearCache.isEnabled());
        // The system's figures once the cache is gone.
        DeviceApps.cache("com.example.game", 0);

        // 3500 counts both cache files, nested ones included, and leaves out the 700-byte file.
        waitFor(() -> (size(3500) + " cache cleaned").equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(cached.getParentFile().exists());
        assertTrue(kept.exists());
        // Only the cache folder is removed; the package folder and its files/ content stay.
        assertTrue(new File(data, "com.example.game").isDirectory());
        assertFalse(pane.removeDialog.isAdded());
        waitFor(() -> "(Empty)".equals(pane.tvCache.getText().toString()));
        assertTrue(pane.btnClearCache.isEnabled());
    }

    /**
     * A package manager that clears app caches when asked: the data partition then has
     * {@code freedBlocks} more blocks available; with none set it refuses the call.
     */
    @Implements(value = ApplicationPackageManager.class, isInAndroidSdk = false)
    public static class CacheFreeingPackageManager extends ShadowApplicationPackageManager {
        /**
         * Static so the test can change it between clicks; null makes the call throw
         * SecurityException.
         */
        static Integer freedBlocks;

        @Implementation
        protected void freeStorageAndNotify(long size, IPackageDataObserver observer) {
            if (freedBlocks == null) throw new SecurityException("Not allowed to clear app caches");
            // Registers 100,000 + freedBlocks free and available blocks on the data partition; the
            // test starts with 100,000, so available space grows by exactly freedBlocks.
            ShadowStatFs.registerStats(Environment.getDataDirectory(), 1_000_000, 100_000 + freedBlocks, 100_000 + freedBlocks);
            try {
                // The observer is told the removal succeeded, so the pane goes on to count what
                // was freed.
                observer.onRemoveCompleted(null, true);
            } catch (RemoteException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * With the right to clear app caches, the toast adds what the system freed, or only the
     * folders when it refuses, also once the user has left.
     */
    @Test
    @Config(shadows = CacheFreeingPackageManager.class)
    public void clearCacheCountsWhatTheSystemFrees() throws Exception {
        DeviceApps.usageAccess(true);
        DeviceApps.app("com.example.game", 2 * MB);
        // Granting the right to clear app caches makes the pane also ask the package manager to
        // free storage.
        shadowOf(Device.prepare()).grantPermissions("android.permission.CLEAR_APP_CACHE");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1_000_000, 100_000, 100_000);
        Device.file("Android/data/com.example.game/cache/tiles.bin", 3000);
        CacheFragment pane = openPane();
        waitFor(() -> size(2 * MB).equals(pane.tvCache.getText().toString()));

        // With null the shadow refuses, so the toast counts only the 3000-byte folder.
        CacheFreeingPackageManager.freedBlocks = null;
        pane.btnClearCache.performClick();
        waitFor(() -> (size(3000) + " cache cleaned").equals(ShadowToast.getTextOfLatestToast()));
        // The second clean starts only after the button is enabled again, that is, after the first
        // clean has ended.
        waitFor(pane.btnClearCache::isEnabled);

        // The user leaves before the cleaning ends.
        CacheFreeingPackageManager.freedBlocks = 256;
        pane.btnClearCache.performClick();
        // The main screen is torn down while the clean is running; the toast must still appear.
        StartTest.mainController.pause().stop().destroy();
        // The folder was emptied by the first clean, so only the 256 freed blocks of 4096 bytes
        // count: 1,048,576 bytes.
        waitFor(() -> (size(256 * 4096) + " cache cleaned").equals(ShadowToast.getTextOfLatestToast()));
    }
}
