/*
 * Checks the menu tab under Robolectric by launching the main screen, switching to tab 3 and
 * clicking its rows. About is checked against the raw introduction text and the version line. Rate
 * and Share are checked by installing packages whose activities take matching intents, then
 * reading the started intent from the main activity's shadow. The show-hidden-files switch is
 * followed through the CONFIG preference, the analyze tab's large-files pane, and a storage
 * browser built from the main storage tile's intent. A last test writes the setting before launch
 * and reads the switch state.
 */
package com.selvenia.file.manager.ui.main.menu;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.google.gson.Gson;

import com.selvenia.file.manager.Device;
import com.selvenia.file.manager.DeviceApps;
import com.selvenia.file.manager.R;
import com.selvenia.file.manager.ui.main.MainActivity;
import com.selvenia.file.manager.ui.main.MainShell;
import com.selvenia.file.manager.ui.main.analyze.AnalyzeFragment;
import com.selvenia.file.manager.ui.main.analyze.largeFile.LargeFileFragment;
import com.selvenia.file.manager.ui.storage.StorageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import app.model.FileItem;
import app.model.Settings;
import app.prefs.PrefsManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MenuFragmentTest {

    /**
     * The app's package name, used to build the expected store links.
     */
    private static final String PACKAGE = "com.selvenia.file.manager";

    private MainActivity main;


    /** Launches the app and opens the menu tab. */
    private void openMenu() throws Exception {
        main = MainShell.launch();
        // Index 3 of the pager is the menu tab.
        MainShell.selectTab(main, 3);
    }

    private void click(int id) {
        main.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static String raw(int id) throws Exception {
        try (InputStream in = RuntimeEnvironment.getApplication().getResources().openRawResource(id)) {
            // Reads the whole raw resource as UTF-8 text.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** An installed app (with its package file) with an activity that takes the intents of the filter. */
    private static void installHandler(String packageName, IntentFilter filter) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // Each package gets its own temp folder with a 100-byte base.apk, so sourceDir names a
        // file that exists.
        info.applicationInfo.sourceDir = RuntimeEnvironment.getTempDirectory().create(packageName).resolve("base.apk").toString();
        Files.write(Paths.get(info.applicationInfo.sourceDir), new byte[100]);
        shadowOf(app.getPackageManager()).installPackage(info);
        ComponentName activity = new ComponentName(packageName, packageName + ".Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(activity);
        // The filter is attached to a Main activity of the package, so implicit intents that match
        // it resolve to that activity.
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(activity, filter);
    }

    private static IntentFilter viewFilter(String scheme) {
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        // The default category is needed because an implicit intent passed to startActivity is
        // matched only against filters that declare it.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        return filter;
    }

    /** Job 4: About shows and hides the introduction; the version shows. */
    @Test
    public void aboutShowsAndHidesIntroductionAndVersionShows() throws Exception {
        openMenu();
        TextView introduce = main.findViewById(R.id.tv_introduce);
        // Both sides are trimmed, so leading or trailing whitespace in the raw file does not
        // matter.
        assertEquals(raw(R.raw.introduce).trim(), introduce.getText().toString().trim());
        assertEquals("Version 1.0.0", ((TextView) main.findViewById(R.id.tv_version)).getText().toString());
        assertEquals(View.GONE, introduce.getVisibility());

        click(R.id.ll_about);
        assertEquals(View.VISIBLE, introduce.getVisibility());
        click(R.id.ll_about);
        assertEquals(View.GONE, introduce.getVisibility());
    }

    /** Job 5: Rate opens the app's page in the store app. */
    @Test
    public void rateOpensStoreLink() throws Exception {
        // With activity checking on, Robolectric's startActivity throws when no installed activity
        // matches, so the market: link goes through only because a handler for that scheme exists.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        installHandler("com.android.vending", viewFilter("market"));
        installHandler("com.android.browser", viewFilter("https"));
        openMenu();

        click(R.id.ll_rate);
        Intent rate = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=" + PACKAGE, rate.getDataString());
    }

    /** Without a store app, Rate opens the web page of the store. */
    @Test
    public void rateFallsBackToWebLinkWithoutStore() throws Exception {
        // Only an https handler is installed, so the market: link finds no activity and the app
        // falls back to the web address.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        installHandler("com.android.browser", viewFilter("https"));
        openMenu();

        click(R.id.ll_rate);
        Intent rate = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + PACKAGE, rate.getDataString());
        // Exactly one screen is recorded, the web link; the failed market: start leaves nothing
        // behind.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** Job 5: Share sends the store link as plain text. */
    @Test
    public void shareSendsShareText() throws Exception {
        IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
        send.addCategory(Intent.CATEGORY_DEFAULT);
        send.addDataType("text/plain");
        // A plain-text ACTION_SEND handler gives the share intent somewhere to go.
        installHandler("com.example.messages", send);
        openMenu();

        click(R.id.ll_share);
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The shared text is the store's web address, not the market: link.
        assertEquals("https://play.google.com/store/apps/details?id=" + PACKAGE, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** With no app to share to, Share starts nothing. */
    @Test
    public void shareWithoutShareAppStartsNothing() throws Exception {
        openMenu();

        // Activity checking is off here, so any started screen would be recorded; nothing recorded
        // means no start was made.
        click(R.id.ll_share);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    private static List<String> names(List<FileItem> files) {
        List<String> names = new ArrayList<>();
        for (FileItem file : files) names.add(file.title);
        return names;
    }

    /** The folder list of the storage browser opened from the main storage tile, then closed. */
    private List<String> mainStorageList() throws Exception {
        // The storage tile is on the home tab, index 0, and the helper leaves that tab selected.
        MainShell.selectTab(main, 0);
        click(R.id.layout_main_storage);
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        // Robolectric only records the started intent, so the storage activity is built and set up
        // by hand from it.
        StorageActivity storage = Robolectric.buildActivity(StorageActivity.class, intent).setup().get();
        // Waits for the activity's file list to load before it is read.
        MainShell.settle();
        List<String> list = names(storage.fileList);
        storage.finish();
        // The canceled result frees the home tab, so the tile click in a later call is taken.
        shadowOf(main).receiveResult(intent, Activity.RESULT_CANCELED, null);
        ShadowLooper.idleMainLooper();
        return list;
    }

    /**
     * Job 7: the switch (labelled "Show hidden files") saves the setting and refreshes the analyze
     * tab; the large-files pane and the storage browser then show or leave out dot-files with it.
     */
    @Test
    public void showHiddenFilesSwitchIsSavedAndFollowedByLargeFilesAndStorage() throws Exception {
        // Files of 21 and 22 MiB; the larger one is hidden by its leading dot.
        DeviceApps.bigFile("Movies/film.mp4", 21L * 1024 * 1024);
        DeviceApps.bigFile("Movies/.draft.mp4", 22L * 1024 * 1024);
        // notes.txt and .nomedia sit at the storage root, which the main storage browser lists.
        Device.file("notes.txt", 10);
        Device.file(".nomedia", 10);
        openMenu();
        LargeFileFragment largeFiles = (LargeFileFragment) ((AnalyzeFragment) main.pagerAdapter.getItem(1))
                .getChildFragmentManager().findFragmentById(R.id.frame_large_file);
        SwitchCompat showHidden = main.findViewById(R.id.switch_hide_file);
        assertFalse(showHidden.isChecked());

        showHidden.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(showHidden.isChecked());
        // A checked switch, which shows hidden files, is saved as enabled set to false in the
        // CONFIG JSON.
        assertFalse(new Gson().fromJson(PrefsManager.getInstance().preferences.getString("CONFIG", null), Settings.class).enabled);
        assertTrue(mainStorageList().contains(".nomedia"));
        // allFiles holds every large file, largest first: .draft.mp4 at 22 MiB before film.mp4 at
        // 21 MiB.
        assertEquals(List.of(".draft.mp4", "film.mp4"), names(largeFiles.allFiles));

        // mainStorageList left the home tab selected, so the menu tab is selected again before the
        // switch is clicked.
        MainShell.selectTab(main, 3);
        showHidden.performClick();
        ShadowLooper.idleMainLooper();
        // Unchecking saves enabled as true, and the dot-files drop out of both lists.
        assertTrue(new Gson().fromJson(PrefsManager.getInstance().preferences.getString("CONFIG", null), Settings.class).enabled);
        assertFalse(mainStorageList().contains(".nomedia"));
        assertEquals(List.of("film.mp4"), names(largeFiles.allFiles));
    }

    /** A saved "show hidden files" setting turns the switch on at start. */
    @Test
    public void savedSettingSetsSwitchAtStart() throws Exception {
        Settings settings = new Settings();
        // false is the value a checked switch saves.
        settings.enabled = false;
        Device.prepare();
        // settings.toString() is stored under CONFIG, the key the switch test parses with Gson,
        // and it is written before openMenu so the menu reads it at start.
        PrefsManager.getInstance().preferences.edit().putString("CONFIG", settings.toString()).apply();
        openMenu();

        assertTrue(((SwitchCompat) main.findViewById(R.id.switch_hide_file)).isChecked());
    }
}
