/*
 * Checks the home tab under Robolectric. The tests write files of known sizes into device storage,
 * install a user app and launch the main screen. They then compare the home tiles' texts and the
 * analyze tab's items with sums worked out from those sizes. Other tests click tiles and read the
 * screens they start from the main activity's shadow, answering each with a result so the next
 * tile click is taken. The tests also cover a pull to refresh, the missing SD card, the guard
 * against a second tap while a screen is open, and the minimum gap between interstitial requests.
 */
package com.selvenia.file.manager.ui.main.home;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selvenia.file.manager.Device;
import com.selvenia.file.manager.R;
import com.selvenia.file.manager.ui.apps.AppActivity;
import com.selvenia.file.manager.ui.main.MainActivity;
import com.selvenia.file.manager.ui.main.MainShell;
import com.selvenia.file.manager.ui.main.analyze.AnalyzeFragment;
import com.selvenia.file.manager.ui.media.basicMedia.MediaActivity;
import com.selvenia.file.manager.ui.media.selectMedia.MediaSecondActivity;
import com.selvenia.file.manager.ui.storage.StorageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;

import app.prefs.PrefsManager;
import app.ui.ads.AdActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    private MainActivity main;
    private HomeFragment home;


    /** Starts the app from the launcher and waits for the home figures. */
    private void launch() throws Exception {
        // MainShell.launch returns the main activity; item 0 of the pager is the home tab.
        main = MainShell.launch();
        home = (HomeFragment) main.pagerAdapter.getItem(0);
    }

    private static String size(long bytes) {
        // Uses the platform's short file-size format with the application context, the same format
        // the tiles are expected to show.
        return Formatter.formatShortFileSize(RuntimeEnvironment.getApplication(), bytes);
    }

    /** Installs a user app whose package file has the given size; returns that file. */
    private static File installApp(String packageName, int bytes) throws Exception {
        // The package file is filled with exactly the given number of zero bytes, since its length
        // is what the apps figure adds up.
        File apk = new File(RuntimeEnvironment.getTempDirectory().create("apps").toFile(), packageName + ".apk");
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write(new byte[bytes]);
        }
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // sourceDir points at that file, which is where the apps size is read from.
        info.applicationInfo.sourceDir = apk.getPath();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        return apk;
    }

    /** Job 1: the tiles, the saved path and the analyze tab show the figures of the files on disk. */
    @Test
    public void resumeAndPullToRefreshShowFiguresOfFilesOnDisk() throws Exception {
        // Photos come to 1000 + 1500 = 2500 in 2 files, music to 2000, video to 3000, documents to
        // pdf 4000 + txt 500 = 4500, and Download to 5000 + 700 = 5700.
        Device.file("DCIM/Camera/a.jpg", 1000);
        Device.file("Pictures/b.png", 1500);
        Device.file("Music/c.mp3", 2000);
        Device.file("Movies/d.mp4", 3000);
        Device.file("Documents/e.pdf", 4000);
        Device.file("Documents/f.txt", 500);
        Device.file("Download/g.zip", 5000);
        Device.file("Download/h.bin", 700);
        File apk = installApp("com.example.notes", 6000);
        launch();

        assertEquals(size(2500) + " (2)", home.tvStatusPhoto.getText().toString());
        assertEquals(size(2000) + " (1)", home.tvStatusMusic.getText().toString());
        assertEquals(size(3000) + " (1)", home.tvStatusVideo.getText().toString());
        assertEquals(size(4500) + " (2)", home.tvStatusDocument.getText().toString());
        // The Download tile shows the folder's total of 5700 bytes, with no file count.
        assertEquals(size(5700), home.tvStatusDownload.getText().toString());
        String storage = Environment.getExternalStorageDirectory().getPath();
        StatFs disk = new StatFs(storage);
        // Used space is total minus available, and it is shown before the total.
        assertEquals(size(disk.getTotalBytes() - disk.getAvailableBytes()) + " / " + size(disk.getTotalBytes()),
                home.tvStatusMainStorage.getText().toString());
        // Loading the figures also saves the main storage path in preferences.
        assertEquals(storage, PrefsManager.getInstance().preferences.getString("main.path.sharedPreferences", null));

        // The analyze tab gets the same figures: photo, music, video, apps, documents.
        AnalyzeFragment analyze = (AnalyzeFragment) main.pagerAdapter.getItem(1);
        assertEquals(2500, analyze.items.get(0).size);
        assertEquals(2000, analyze.items.get(1).size);
        assertEquals(3000, analyze.items.get(2).size);
        // The apps figure adds this app's own package file to the installed one of 6000 bytes.
        long apps = new File(main.getApplicationInfo().sourceDir).length() + apk.length();
        assertEquals(apps, analyze.items.get(3).size);
        assertEquals(size(apps), analyze.items.get(3).sizeText);
        assertEquals(4500, analyze.items.get(4).size);
        assertEquals("Total : " + size(disk.getTotalBytes()), analyze.tvTotalMain.getText().toString());

        // A new photo shows after a pull to refresh, and the spinner stops.
        Device.file("DCIM/Camera/i.jpg", 3000);
        SwipeRefreshLayout swipe = main.findViewById(R.id.home_swipe);
        // SwipeRefreshLayout has no getter for its listener, so the mListener field is read by
        // reflection and called directly instead of simulating a pull gesture.
        SwipeRefreshLayout.OnRefreshListener pull = ReflectionHelpers.getField(swipe, "mListener");
        pull.onRefresh();
        // Calling the listener by hand does not start the spinner by itself, so the spinner being
        // on shows that the refresh turned it on.
        assertTrue(swipe.isRefreshing());
        MainShell.settle();
        // The new 3000-byte photo gives 2500 + 3000 = 5500 in 3 files, on the tile and in the
        // analyze item alike.
        assertEquals(size(5500) + " (3)", home.tvStatusPhoto.getText().toString());
        assertEquals(5500, analyze.items.get(0).size);
        assertFalse(swipe.isRefreshing());
    }

    /** Empty categories and an empty downloads folder show 0 B, without a count. */
    @Test
    public void emptyStorageShowsZeroFigures() throws Exception {
        // No files are written, so every category counts zero.
        launch();

        assertEquals(size(0), home.tvStatusPhoto.getText().toString());
        assertEquals(size(0), home.tvStatusMusic.getText().toString());
        assertEquals(size(0), home.tvStatusVideo.getText().toString());
        assertEquals(size(0), home.tvStatusDocument.getText().toString());
        assertEquals(size(0), home.tvStatusDownload.getText().toString());
    }

    /** Job 2: with no SD card the SD tile is disabled and dimmed. */
    @Test
    public void noSdCardDisablesAndDimsSdTile() throws Exception {
        launch();

        View sd = main.findViewById(R.id.layout_sd);
        assertFalse(sd.isEnabled());
        // 0.6 is the alpha the dimmed tile is expected to have.
        assertEquals(0.6f, sd.getAlpha(), 0.001f);
        assertEquals("Not Available", home.tvStatusSd.getText().toString());
        // No SD path is saved when there is no card.
        assertNull(PrefsManager.getInstance().preferences.getString("sd.path.sharedPreferences", null));
    }

    /** Clicks a tile and returns the screen it started, after the screen has sent its result back. */
    private Intent open(int tileId) {
        main.findViewById(tileId).performClick();
        // If the click started nothing, this is null and the next line throws.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        // Returning RESULT_OK for the started screen frees the home tab for the next tile click.
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper();
        return started.intent;
    }

    private static void assertScreen(Class<?> screen, String extra, Object value, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Extras are compared with equals, so an Integer 8 would not match a String "8".
        assertEquals(value, intent.getExtras().get(extra));
    }

    /** Job 3: each tile opens its screen with the extras its listener sends. */
    @Test
    public void eachTileOpensItsScreenWithItsExtras() throws Exception {
        launch();

        // Each open call sends its screen's result back before the next click; otherwise the next
        // click would start nothing.
        assertScreen(MediaSecondActivity.class, "FILE_TYPE", 8, open(R.id.layout_photo));
        assertScreen(MediaActivity.class, "FILE_TYPE", 1, open(R.id.layout_music));
        assertScreen(MediaSecondActivity.class, "FILE_TYPE", 14, open(R.id.layout_video));
        assertScreen(MediaActivity.class, "FILE_TYPE", 18, open(R.id.layout_document));
        assertScreen(StorageActivity.class, "TYPE", "Download", open(R.id.layout_download));
        assertScreen(MediaActivity.class, "FILE_TYPE", -1, open(R.id.layout_favourite));
        assertScreen(StorageActivity.class, "TYPE", "Main Storage", open(R.id.layout_main_storage));
        // performClick runs the listener even on the disabled SD tile, so its screen starts here
        // even though no card is present.
        assertScreen(StorageActivity.class, "TYPE", "Sd Card", open(R.id.layout_sd));
        assertScreen(AppActivity.class, "TYPE", "External", open(R.id.layout_apps));
    }

    /** A second tap before the opened screen returns starts nothing. */
    @Test
    public void secondTapBeforeTheScreenReturnsStartsNothing() throws Exception {
        launch();

        main.findViewById(R.id.layout_music).performClick();
        ShadowLooper.idleMainLooper();
        // The music screen never returns, so this second click starts nothing.
        main.findViewById(R.id.layout_video).performClick();

        assertEquals(MediaActivity.class.getName(),
                shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
        // Exactly one screen was queued: MediaActivity, from the first click.
        assertNull(shadowOf(main).getNextStartedActivityForResult());
    }

    /** The stand-in ads never fill; a tile asks for an interstitial at most once per 60 s. */
    @Test
    public void tileAsksForInterstitialAtMostOncePerMinute() throws Exception {
        launch();
        // Both ad networks answered "no fill", so nothing is left to show.
        assertNull(main.googleInterstitial);
        assertNull(main.fbInterstitial);

        // lastInterstitialTime is a static field on AdActivity, stamped when a tile asks for an
        // interstitial.
        long before = System.currentTimeMillis();
        open(R.id.layout_photo);
        long shown = AdActivity.lastInterstitialTime;
        assertTrue(shown >= before);

        open(R.id.layout_music);
        // The music tap comes within 60 s of the photo tap, so the time stays as it was.
        assertEquals(shown, AdActivity.lastInterstitialTime);

        // Moving the last request 61 s into the past puts it beyond the 60 s gap, so the video tap
        // asks again and stamps a new time.
        AdActivity.lastInterstitialTime = System.currentTimeMillis() - 61000;
        before = System.currentTimeMillis();
        open(R.id.layout_video);
        assertTrue(AdActivity.lastInterstitialTime >= before);
        // With no interstitial to show, the home tiles stay on screen.
        assertTrue(main.findViewById(R.id.layout_photo).isShown());
    }
}
