/*
 * Robolectric tests of the analyze tab of the main screen: each test sets up device state through
 * the Device and DeviceApps helpers, launches the main screen with StartTest.launch, selects the
 * second tab, and checks the tab's fields, views and the intents it starts. The openTab helper
 * stores the fragment in the tab field, so the @After method can clear viewReady and end the
 * memory thread. The waitFor helper polls with short sleeps and idles the main looper between
 * polls, because storage, memory and cache figures arrive from background work. The tap helper
 * answers every started screen with RESULT_OK, so the next tap is free to open another one. State
 * the tab reads when it is created, such as files, memory or the battery broadcast, is set before
 * launch.
 */
package com.selvenia.file.manager.ui.main.analyze;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.Looper;
import android.os.StatFs;
import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selvenia.file.manager.Device;
import com.selvenia.file.manager.DeviceApps;
import com.selvenia.file.manager.R;
import com.selvenia.file.manager.StartTest;
import com.selvenia.file.manager.ui.apps.AppActivity;
import com.selvenia.file.manager.ui.main.MainActivity;
import com.selvenia.file.manager.ui.main.analyze.catche.CacheFragment;
import com.selvenia.file.manager.ui.main.analyze.largeFile.LargeFileFragment;
import com.selvenia.file.manager.ui.main.home.HomeFragment;
import com.selvenia.file.manager.ui.media.basicMedia.MediaActivity;
import com.selvenia.file.manager.ui.media.selectMedia.MediaSecondActivity;
import com.selvenia.file.manager.ui.storage.StorageActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBatteryManager;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.cache.model.CacheReport;
import app.cache.model.CacheSize;
import app.cache.model.PackageJunk;
import app.util.ColorUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AnalyzeFragmentTest {

    /**
     * Holds the last opened tab so stopMemoryThread can reach it; it stays null in a test that
     * never opens the tab, and the null check covers that case.
     */
    private AnalyzeFragment tab;

    @After
    public void stopMemoryThread() {
        // The memory thread loops while the tab's view lives; the test ends it with the view.
        if (tab != null) tab.viewReady = false;
    }

    /** The analyze tab (page 2) of the main screen started from the launcher. */
    private AnalyzeFragment openTab(MainActivity main) {
        // Index 1 is the second tab; idling the main looper lets the pager attach the fragment and
        // build its view before getItem(1) is read.
        main.mTabLayout.getTabAt(1).select();
        ShadowLooper.idleMainLooper();
        tab = (AnalyzeFragment) main.pagerAdapter.getItem(1);
        return tab;
    }

    /**
     * Makes up to 200 rounds of 25 ms, about five seconds in all, and idles the main looper each
     * round so results posted from background threads reach the views; the final assertTrue fails
     * the test if the condition never holds.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Expected texts use the platform's short file size format with the test application's
     * context, so the assertions need the tab to show sizes in that same form.
     */
    private static String size(long bytes) {
        return Formatter.formatShortFileSize(RuntimeEnvironment.getApplication(), bytes);
    }

    /**
     * The cell must be laid out; for a position that has not been laid out,
     * findViewHolderForAdapterPosition returns null and this call throws instead of failing an
     * assertion.
     */
    private static String cellData(AnalyzeFragment tab, int position) {
        return ((TextView) tab.recycler.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_data))
                .getText().toString();
    }

    /** Job 1: charts, totals and the category grid come from the home tab's figures. */
    @Test
    public void chartsAndGridShowTheHomeFigures() throws Exception {
        // Four files of different sizes in four folders give each grid category a size of its own,
        // so a cell in the wrong position shows the wrong number.
        Device.file("DCIM/a.jpg", 1000);
        Device.file("Music/b.mp3", 2000);
        Device.file("Movies/c.mp4", 3000);
        Device.file("Documents/d.pdf", 4000);
        MainActivity main = StartTest.launch();
        HomeFragment home = (HomeFragment) main.pagerAdapter.getItem(0);
        // The analyze figures come from the home tab, so the test waits until home has loaded
        // before it opens the second tab.
        waitFor(() -> home.hasLoaded);
        AnalyzeFragment tab = openTab(main);

        // The storage is the size of the disk it lies on (Device.prepare).
        StatFs disk = new StatFs(Environment.getExternalStorageDirectory().getPath());
        long total = disk.getBlockCountLong() * disk.getBlockSizeLong();
        long free = disk.getAvailableBlocksLong() * disk.getBlockSizeLong();
        // The pattern has no fraction digits, so the percentage is rounded to a whole number; for
        // example, total 4000 and free 1000 give 3000 / 4000 * 100 = 75 and the text "75%\nused".
        String used = new DecimalFormat("###,###,###").format((double) (total - free) / total * 100) + "%\nused";
        assertEquals("Total : " + size(total), tab.tvTotal.getText().toString());
        assertEquals("Free : " + size(free), tab.tvFree.getText().toString());
        assertEquals(used, tab.chart.getCenterText().toString());
        // The main chart card must repeat the same total, free and used figures as the top chart.
        assertEquals("Total : " + size(total), tab.tvTotalMain.getText().toString());
        assertEquals("Free : " + size(free), tab.tvFreeMain.getText().toString());
        assertEquals(used, tab.chartMain.getCenterText().toString());
        // No SD card on this device.
        assertEquals("Total : " + size(0), tab.tvTotalSdcard.getText().toString());

        Application app = RuntimeEnvironment.getApplication();
        // The apps cell is expected to equal the length of this application's own package file at
        // sourceDir.
        long apps = new File(app.getApplicationInfo().sourceDir).length();
        // Grid order follows the seeded folders: DCIM at 0, Music at 1, Movies at 2, apps at 3,
        // Documents at 4 and Other at 5.
        assertEquals(size(1000), cellData(tab, 0));
        assertEquals(size(2000), cellData(tab, 1));
        assertEquals(size(3000), cellData(tab, 2));
        assertEquals(size(apps), cellData(tab, 3));
        assertEquals(size(4000), cellData(tab, 4));
        // Other is the used space minus the five categories, so any change in how a category is
        // counted changes this cell too.
        assertEquals(size(total - free - 1000 - 2000 - 3000 - apps - 4000), cellData(tab, 5));
        assertEquals("Other", ((TextView) tab.recycler.findViewHolderForAdapterPosition(5).itemView
                .findViewById(R.id.tv_name)).getText().toString());
    }

    private static ShadowActivity.IntentForResult tap(MainActivity main, View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
        // getNextStartedActivityForResult removes the intent it returns, so each tap checks only
        // the screen it opened; if nothing was started it returns null and started.intent throws.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        // The opened screen returns, which lets the tab open the next one.
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper();
        return started;
    }

    private static void assertOpens(ShadowActivity.IntentForResult started, Class<?> screen, String key, Object value) {
        assertEquals(screen.getName(), started.intent.getComponent().getClassName());
        assertEquals(value, started.intent.getExtras().get(key));
        // The mask keeps the low 16 bits, where the fragment's own request code sits when the
        // activity packs a fragment index above it.
        assertEquals(102, started.requestCode & 0xffff);
    }

    /** Job 2: each grid cell and each chart opens its screen. */
    @Test
    public void gridAndChartTapsOpenTheirScreens() throws Exception {
        MainActivity main = StartTest.launch();
        AnalyzeFragment tab = openTab(main);
        RecyclerView grid = tab.recycler;

        // The expected FILE_TYPE values are boxed as Integer, so an extra stored as a long or a
        // string would fail equals even when the number is the same.
        assertOpens(tap(main, grid.findViewHolderForAdapterPosition(0).itemView), MediaSecondActivity.class, "FILE_TYPE", 8);
        assertOpens(tap(main, grid.findViewHolderForAdapterPosition(1).itemView), MediaActivity.class, "FILE_TYPE", 1);
        assertOpens(tap(main, grid.findViewHolderForAdapterPosition(2).itemView), MediaSecondActivity.class, "FILE_TYPE", 14);
        assertOpens(tap(main, grid.findViewHolderForAdapterPosition(3).itemView), AppActivity.class, "TYPE", "External");
        assertOpens(tap(main, grid.findViewHolderForAdapterPosition(4).itemView), MediaActivity.class, "FILE_TYPE", 18);
        assertOpens(tap(main, grid.findViewHolderForAdapterPosition(5).itemView), StorageActivity.class, "TYPE", "Main Storage");
        // The two chart cards open the storage screen with different TYPE strings, one for main
        // storage and one for the SD card.
        assertOpens(tap(main, tab.getView().findViewById(R.id.layout_main_chart)), StorageActivity.class, "TYPE", "Main Storage");
        assertOpens(tap(main, tab.getView().findViewById(R.id.layout_sd_chart)), StorageActivity.class, "TYPE", "Sd Card");
        // Without an SD card the more toggle opens the main storage.
        assertOpens(tap(main, tab.getView().findViewById(R.id.layout_more)), StorageActivity.class, "TYPE", "Main Storage");
    }

    /**
     * Builds a report category whose sizeText matches its size in the same short format the
     * assertions use.
     */
    private static PackageJunk category(long size) {
        PackageJunk item = new PackageJunk();
        item.size = size;
        item.sizeText = Formatter.formatShortFileSize(RuntimeEnvironment.getApplication(), size);
        return item;
    }

    /** With an SD card the more toggle swaps the charts for the storage detail and back. */
    @Test
    public void moreToggleSwapsStorageDetailWhenAnSdCardIsPresent() throws Exception {
        MainActivity main = StartTest.launch();
        AnalyzeFragment tab = openTab(main);
        // Internal storage is 3000 used of 4000 and external is 500 used of 2000, so the two
        // charts would show different percentages.
        CacheReport report = new CacheReport();
        report.internalSize = new CacheSize();
        report.internalSize.total = 4000;
        report.internalSize.free = 1000;
        report.internalSize.used = 3000;
        report.externalSize = new CacheSize();
        report.externalSize.total = 2000;
        report.externalSize.free = 1500;
        report.externalSize.used = 500;
        report.sdCardFound = true;
        report.photos = category(100);
        report.music = category(200);
        report.videos = category(300);
        report.apps = category(400);
        report.documents = category(500);
        // The report goes in through the main activity, so the tab shows these figures without
        // scanning a disk.
        main.updateStorageStats(report);
        // 500 / 2000 * 100 = 25, which shows the SD chart takes the external figures; the internal
        // figures would give 75.
        assertEquals("25%\nused", tab.chartSdcard.getCenterText().toString());

        View more = tab.getView().findViewById(R.id.layout_more);
        more.performClick();
        // Moves the main looper clock forward 500 ms so delayed work started by the click runs
        // before the visibility checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.GONE, tab.layoutStorage.getVisibility());
        assertEquals(View.VISIBLE, tab.layoutStorageDetail.getVisibility());
        assertEquals(main.getString(R.string.common), tab.tvMore.getText().toString());
        // With a card present, the toggle only swaps layouts and starts no activity, unlike the
        // no-card case in the previous test.
        assertTrue(shadowOf(main).getNextStartedActivity() == null);

        more.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.VISIBLE, tab.layoutStorage.getVisibility());
        assertEquals(View.GONE, tab.layoutStorageDetail.getVisibility());
        assertEquals(main.getString(R.string.more), tab.tvMore.getText().toString());
    }

    /** A second tap before the opened screen returns opens nothing. */
    @Test
    public void secondTapBeforeReturnOpensNothing() throws Exception {
        MainActivity main = StartTest.launch();
        AnalyzeFragment tab = openTab(main);
        View photos = tab.recycler.findViewHolderForAdapterPosition(0).itemView;
        photos.performClick();
        ShadowLooper.idleMainLooper();
        photos.performClick();
        ShadowLooper.idleMainLooper();
        // getNextStartedActivity removes what it returns, so a non-null first call followed by a
        // null second call proves exactly one screen was started for the two clicks.
        assertTrue(shadowOf(main).getNextStartedActivity() != null);
        assertTrue(shadowOf(main).getNextStartedActivity() == null);
    }

    /** Job 3: the memory bar shows used and total memory and follows changes while the tab lives. */
    @Test
    public void memoryBarShowsAndRefreshesMemory() throws Exception {
        // 1L << 30 bytes; 4 GB total with 1 GB available is 75 percent used, and 3 GB available
        // later is 25 percent.
        long gb = 1L << 30;
        DeviceApps.memory(4 * gb, gb);
        MainActivity main = StartTest.launch();
        AnalyzeFragment tab = openTab(main);
        // The memory thread refreshes on its own schedule, so the test polls for the progress
        // value instead of reading it once.
        waitFor(() -> tab.progressBarMemory.getProgress() == 75);
        assertEquals(ColorUtils.formatFileSize(main, gb) + " available of " + ColorUtils.formatFileSize(main, 4 * gb),
                tab.textViewMemoryInfo.getText().toString());

        DeviceApps.memory(4 * gb, 3 * gb);
        waitFor(() -> tab.progressBarMemory.getProgress() == 25);
        assertEquals(ColorUtils.formatFileSize(main, 3 * gb) + " available of " + ColorUtils.formatFileSize(main, 4 * gb),
                tab.textViewMemoryInfo.getText().toString());
    }

    /** Job 4: the battery card shows the level and charging state the battery broadcast carries. */
    @Test
    public void batteryCardShowsBatteryBroadcast() throws Exception {
        // The sticky broadcast and battery properties are set before launch so the tab can read
        // them when it registers for battery changes.
        Application app = Device.prepare();
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 45).putExtra(BatteryManager.EXTRA_SCALE, 50)
                .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_AC)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD));
        ShadowBatteryManager battery = shadowOf(app.getSystemService(BatteryManager.class));
        // The expected 3000 mAh equals 2,700,000 / 90 * 100 / 1000.
        battery.setIntProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER, 2_700_000);
        battery.setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 90);
        MainActivity main = StartTest.launch();
        AnalyzeFragment tab = openTab(main);

        // 45 of scale 50 is 90 percent, the same as the capacity property; the second broadcast's
        // 44 / 50 gives 88 while the property stays 90, which shows the level comes from the
        // broadcast.
        assertEquals("Level: 90%", tab.textViewBatteryLevel.getText().toString());
        assertEquals("Status: Charging", tab.textViewBatteryStatus.getText().toString());
        assertEquals("Power Source: Adaptor", tab.textViewBatteryPowerSrc.getText().toString());
        assertEquals("Helth: Good", tab.textViewBatteryHelth.getText().toString());
        assertEquals("Capacity: 3000 mAh", tab.textViewBatteryCapacity.getText().toString());

        // Unplugged: the next battery broadcast updates the card.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 44).putExtra(BatteryManager.EXTRA_SCALE, 50)
                .putExtra(BatteryManager.EXTRA_PLUGGED, 0)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING)
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD));
        // Idling delivers the new broadcast to the tab's receiver before the card is read.
        ShadowLooper.idleMainLooper();
        assertEquals("Level: 88%", tab.textViewBatteryLevel.getText().toString());
        assertEquals("Status: Discharging", tab.textViewBatteryStatus.getText().toString());
        assertEquals("Power Source: Disconnected", tab.textViewBatteryPowerSrc.getText().toString());
    }

    /** The tab holds one cache pane and one large-files pane. */
    @Test
    public void tabHoldsOnePaneOfEach() throws Exception {
        MainActivity main = StartTest.launch();
        AnalyzeFragment tab = openTab(main);
        int caches = 0;
        int largeFiles = 0;
        // Counts child fragments by type, so the test fails if either pane is missing or added
        // twice.
        for (androidx.fragment.app.Fragment child : tab.getChildFragmentManager().getFragments()) {
            if (child instanceof CacheFragment) caches++;
            if (child instanceof LargeFileFragment) largeFiles++;
        }
        assertEquals(1, caches);
        assertEquals(1, largeFiles);
    }

    /** Job 5: pull to refresh reloads the large-files and cache panes. */
    @Test
    public void pullToRefreshReloadsBothPanes() throws Exception {
        // One app with 1,000,000 bytes of cache gives the cache pane a known figure to wait for.
        DeviceApps.usageAccess(true);
        DeviceApps.app("com.example.game", 1_000_000);
        MainActivity main = StartTest.launch();
        AnalyzeFragment tab = openTab(main);
        CacheFragment cache = (CacheFragment) tab.getChildFragmentManager().findFragmentById(R.id.frame_cache);
        LargeFileFragment largeFiles = (LargeFileFragment) tab.getChildFragmentManager().findFragmentById(R.id.frame_large_file);
        waitFor(() -> size(1_000_000).equals(cache.tvCache.getText().toString()));
        assertEquals(0, largeFiles.allFiles.size());

        // 30L << 20 is 31,457,280 bytes, and it is added only after the first load, so it can
        // appear only after a refresh.
        DeviceApps.bigFile("Movies/new.mp4", 30L << 20);
        DeviceApps.cache("com.example.game", 3_000_000);
        // The refresh listener is read from SwipeRefreshLayout's private mListener field and
        // called directly in place of a drag gesture; the test depends on that field name.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(tab.swipe)).onRefresh();
        // The spinner must be on right after onRefresh and off only once both panes have reloaded,
        // as checked at the end.
        assertTrue(tab.swipe.isRefreshing());

        waitFor(() -> size(3_000_000).equals(cache.tvCache.getText().toString()));
        assertEquals(1, largeFiles.visibleFiles.size());
        assertEquals("new.mp4", largeFiles.visibleFiles.get(0).title);
        assertFalse(tab.swipe.isRefreshing());
    }
}
