/*
 * Checks the analyze tab's large-files pane under Robolectric. Each test writes big files with
 * DeviceApps.bigFile, starts the main screen, selects the analyze tab and finds the pane in that
 * tab's child fragment manager. The tests cover the order of the list and its collapsed and
 * expanded states. They then tap rows and check which screen or dialog each file type opens, and
 * with which extras. Started screens are read from the main activity's shadow and answered at once
 * through opened(), because the pane takes no further taps while a screen it started is pending.
 */
package com.selvenia.file.manager.ui.main.analyze.largeFile;

import android.app.Activity;
import android.content.Intent;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.provider.Settings;

import com.selvenia.file.manager.DeviceApps;
import com.selvenia.file.manager.R;
import com.selvenia.file.manager.StartTest;
import com.selvenia.file.manager.ui.main.MainActivity;
import com.selvenia.file.manager.ui.main.analyze.AnalyzeFragment;
import com.selvenia.file.manager.ui.main.menu.MenuFragment;
import com.selvenia.file.manager.ui.media.audio.PlayAudioDialog;
import com.selvenia.file.manager.ui.media.photo.PlayPhotoActivity;
import com.selvenia.file.manager.ui.media.video.PlayVideoActivity;
import com.selvenia.file.manager.ui.storage.StorageActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.model.FileItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LargeFileFragmentTest {

    /**
     * One mebibyte, 1,048,576 bytes, held as a long so that products such as 50 * MB are worked
     * out in long arithmetic.
     */
    private static final long MB = 1L << 20;

    /**
     * Kept after openPane so the teardown can reach the analyze fragment; it stays null in a test
     * that never opened the pane.
     */
    private AnalyzeFragment tab;
    private MainActivity main;

    @After
    public void stopMemoryThread() {
        // Clears the analyze fragment's viewReady flag after every test; the null check covers
        // tests that failed before openPane set the field.
        if (tab != null) tab.viewReady = false;
    }

    /** The large-files pane of the analyze tab, in the main screen started from the launcher. */
    private LargeFileFragment openPane() throws Exception {
        main = StartTest.launch();
        // Index 1 is the analyze tab; idling the main looper lets the selection attach that tab's
        // fragments before the pane is looked up.
        main.mTabLayout.getTabAt(1).select();
        ShadowLooper.idleMainLooper();
        // The test relies on getItem returning the very fragment instance the pager shows, so that
        // its child fragment manager holds the pane.
        tab = (AnalyzeFragment) main.pagerAdapter.getItem(1);
        return (LargeFileFragment) tab.getChildFragmentManager().findFragmentById(R.id.frame_large_file);
    }

    /**
     * Maps files to their titles so whole lists can be compared in order with assertEquals.
     */
    private static List<String> titles(List<FileItem> files) {
        List<String> titles = new ArrayList<>();
        for (FileItem file : files) titles.add(file.title);
        return titles;
    }

    private static List<String> list(String... titles) {
        List<String> list = new ArrayList<>();
        for (String title : titles) list.add(title);
        return list;
    }

    /** Taps the row of the file with the given name, expanding the list first when needed. */
    private void tapRow(LargeFileFragment pane, String title) {
        // When collapsed, only the first two files are bound to rows, so a later file needs the
        // list expanded before its row exists.
        if (!pane.expanded) {
            pane.getView().findViewById(R.id.layout_more).performClick();
            ShadowLooper.idleMainLooper();
        }
        // The adapter position is the title's index in visibleFiles; a title missing from the list
        // gives -1, no view holder and a NullPointerException.
        int position = titles(pane.visibleFiles).indexOf(title);
        pane.recycler.findViewHolderForAdapterPosition(position).itemView.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The screen the tap opened; it returns at once, which lets the pane take taps again. */
    private Intent opened() {
        // Fails the test when the tap started no screen for a result.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertNotNull(started);
        // Answering with RESULT_CANCELED acts as the user backing out of the opened screen.
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        ShadowLooper.idleMainLooper();
        return started.intent;
    }

    /** Job 6: files over 20 MB, largest first; two collapsed, all expanded. */
    @Test
    public void listsLargeFilesLargestFirstCollapsedAndExpanded() throws Exception {
        // The sizes are 30, 25, 40, 10 and 50 MB: the 10 MB file is expected to stay out, and the
        // rest come in the order 50, 40, 30, 25.
        DeviceApps.bigFile("Movies/clip.mp4", 30 * MB);
        DeviceApps.bigFile("Download/archive.zip", 25 * MB);
        DeviceApps.bigFile("Documents/book.pdf", 40 * MB);
        DeviceApps.bigFile("Music/small.mp3", 10 * MB);
        DeviceApps.bigFile("Download/backup.bin", 50 * MB);
        LargeFileFragment pane = openPane();

        // Collapsed, only the two largest, backup.bin and book.pdf, are listed and bound.
        assertEquals(list("backup.bin", "book.pdf"), titles(pane.visibleFiles));
        assertEquals(2, pane.recycler.getAdapter().getItemCount());
        assertEquals(main.getString(R.string.all), pane.tvMore.getText().toString());

        pane.getView().findViewById(R.id.layout_more).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(list("backup.bin", "book.pdf", "clip.mp4", "archive.zip"), titles(pane.visibleFiles));
        assertEquals(4, pane.recycler.getAdapter().getItemCount());
        assertEquals(main.getString(R.string.collapse), pane.tvMore.getText().toString());
        assertEquals(main.getString(R.string.hide), pane.btnHide.getText().toString());

        // btnHide also collapses the list: its label goes from hide back to more, and only the two
        // largest show again.
        pane.btnHide.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(list("backup.bin", "book.pdf"), titles(pane.visibleFiles));
        assertEquals(main.getString(R.string.more), pane.btnHide.getText().toString());
    }

    /** Hidden files are left out until the menu's switch shows them. */
    @Test
    public void hiddenFilesShowOnlyOnceTheMenuSwitchShowsThem() throws Exception {
        DeviceApps.bigFile("Documents/book.pdf", 40 * MB);
        DeviceApps.bigFile("Movies/clip.mp4", 30 * MB);
        // The leading dot makes this a hidden file, even though at 50 MB it is the largest.
        DeviceApps.bigFile("Download/.backup.bin", 50 * MB);
        LargeFileFragment pane = openPane();
        assertEquals(list("book.pdf", "clip.mp4"), titles(pane.visibleFiles));

        // Index 3 of the pager is the menu tab; flipping its switch is expected to refresh the
        // pane, which then puts the hidden file first and, still collapsed, shows two rows.
        MenuFragment menu = (MenuFragment) main.pagerAdapter.getItem(3);
        menu.switchHideFile.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(list(".backup.bin", "book.pdf"), titles(pane.visibleFiles));
    }

    /** Job 7: tapping a video opens the player with the pane's videos. */
    @Test
    public void tappingVideoOpensPlayerWithTheVideos() throws Exception {
        // The sizes 60, 55 and 50 MB give the order clip.mp4, archive.zip, trip.mp4, so trip.mp4
        // is third in the pane but second among the videos.
        File clip = DeviceApps.bigFile("Movies/clip.mp4", 60 * MB);
        DeviceApps.bigFile("Download/archive.zip", 55 * MB);
        File trip = DeviceApps.bigFile("Movies/trip.mp4", 50 * MB);
        LargeFileFragment pane = openPane();

        tapRow(pane, "trip.mp4");
        Intent player = opened();
        assertEquals(PlayVideoActivity.class.getName(), player.getComponent().getClassName());
        // POSITION counts videos only: clip.mp4 is 0 and trip.mp4 is 1, and the archive is
        // skipped; the default -1 shows up if the extra is missing.
        assertEquals(1, player.getIntExtra("POSITION", -1));
        String videos = player.getStringExtra("LIST_VIDEO");
        // LIST_VIDEO is a single string, so membership is checked by substrings of the file names.
        assertTrue(videos.contains(clip.getName()) && videos.contains(trip.getName()));
        assertTrue(!videos.contains("archive.zip"));
        assertTrue(player.getStringExtra("VIDEO").contains(trip.getName()));
    }

    /** Photos open the photo viewer; archives open the storage browser at the file. */
    @Test
    public void photoAndArchiveOpenViewerAndBrowser() throws Exception {
        File photo = DeviceApps.bigFile("DCIM/pano.jpg", 30 * MB);
        File zip = DeviceApps.bigFile("Download/archive.zip", 25 * MB);
        LargeFileFragment pane = openPane();

        tapRow(pane, "pano.jpg");
        Intent viewer = opened();
        assertEquals(PlayPhotoActivity.class.getName(), viewer.getComponent().getClassName());
        assertTrue(viewer.getStringExtra("PHOTO").contains(photo.getName()));

        // This second tap is taken only because opened() sent a result back for the photo viewer
        // first.
        tapRow(pane, "archive.zip");
        Intent browser = opened();
        assertEquals(StorageActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals("Other", browser.getStringExtra("TYPE"));
        // FOlDER_PATH carries the file's parent folder and FILE_PATH the file itself.
        assertEquals(zip.getParent(), browser.getStringExtra("FOlDER_PATH"));
        assertEquals(zip.getPath(), browser.getStringExtra("FILE_PATH"));
    }

    /** An apk asks for the install permission first, then opens the installer. */
    @Test
    public void apkAsksInstallPermissionThenInstalls() throws Exception {
        DeviceApps.bigFile("Download/game.apk", 30 * MB);
        LargeFileFragment pane = openPane();

        tapRow(pane, "game.apk");
        // The first tap starts the system screen that allows installs from this app, addressed by
        // a package: URI with the app's own package name.
        ShadowActivity.IntentForResult ask = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, ask.intent.getAction());
        assertEquals("package:" + main.getPackageName(), ask.intent.getDataString());

        // The permission is granted before the result comes back, so the result handler finds
        // installs allowed and goes on to start the installer.
        shadowOf(main.getPackageManager()).setCanRequestPackageInstalls(true);
        shadowOf(main).receiveResult(ask.intent, Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper();
        Intent installer = opened();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        // The installer gets a content URI, not a file path, and its path ends in the apk's name.
        assertEquals("content", installer.getData().getScheme());
        assertTrue(installer.getData().getPath().endsWith("game.apk"));
    }

    /** Audio opens the player dialog; closing it lets the pane take taps again. */
    @Test
    public void audioOpensPlayerDialog() throws Exception {
        // live.mp3 at 30 MB comes first and clip.mp4 at 25 MB second, so the only audio file is at
        // position 0 of its playlist.
        DeviceApps.bigFile("Music/live.mp3", 30 * MB);
        DeviceApps.bigFile("Movies/clip.mp4", 25 * MB);
        LargeFileFragment pane = openPane();

        tapRow(pane, "live.mp3");
        // The dialog is shown in the pane's child fragment manager under the tag PlayAudioDialog.
        PlayAudioDialog dialog = (PlayAudioDialog) pane.getChildFragmentManager().findFragmentByTag("PlayAudioDialog");
        // The playlist holds the audio files alone.
        assertEquals(1, dialog.audioList.size());
        assertEquals(0, dialog.position);
        // Dismissing the dialog frees the pane for the next tap, which must then start the video
        // player.
        dialog.dismiss();
        ShadowLooper.idleMainLooper();

        tapRow(pane, "clip.mp4");
        assertEquals(PlayVideoActivity.class.getName(), opened().getComponent().getClassName());
    }

    /** A pdf opens in a pdf viewer when one is installed, else a message says none can. */
    @Test
    public void pdfAndOtherFilesOpenByMimeType() throws Exception {
        DeviceApps.bigFile("Documents/book.pdf", 40 * MB);
        DeviceApps.bigFile("Documents/report.docx", 30 * MB);
        LargeFileFragment pane = openPane();

        // Drains the screens started during launch so that the null check after the tap sees only
        // what the tap started.
        while (shadowOf(main).getNextStartedActivityForResult() != null) {
            // screens started before the tap
        }
        tapRow(pane, "book.pdf");
        // With no app registered for pdf, the tap starts nothing and shows a toast instead.
        assertNull(shadowOf(main).getNextStartedActivityForResult());
        assertEquals("There is no app to handle this type of file", ShadowToast.getTextOfLatestToast());

        // A pdf viewer app is installed.
        ComponentName viewer = new ComponentName("com.example.pdf", "com.example.pdf.View");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("application/pdf");
        // Registers an activity whose filter takes ACTION_VIEW, the default category and
        // application/pdf, which is what an implicit view intent for a pdf is matched against.
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(viewer);
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(viewer, filter);
        tapRow(pane, "book.pdf");
        Intent pdf = opened();
        assertEquals(Intent.ACTION_VIEW, pdf.getAction());
        assertEquals("application/pdf", pdf.getType());
        assertTrue(pdf.getData().getPath().endsWith("book.pdf"));

        // The docx tap is expected to start a view intent that carries the Word document mime type
        // and a path ending in report.docx.
        tapRow(pane, "report.docx");
        Intent doc = opened();
        assertEquals(Intent.ACTION_VIEW, doc.getAction());
        assertEquals("application/vnd.openxmlformats-officedocument.wordprocessingml.document", doc.getType());
        assertTrue(doc.getData().getPath().endsWith("report.docx"));
    }
}
