/*
 * Drives AppActivity through Robolectric with packages installed through the shadow package
 * manager, each backed by an apk file in a temporary folder. The apk's length is the size a row
 * shows, and its modification time and the package's lastUpdateTime both get the same value. Every
 * AsyncTask goes to a paused executor, so each test first sees the spinner with an empty list and
 * must call finishLoads before reading rows. The usual order is install, open, finishLoads, then
 * taps through click.
 */
package com.selvenia.file.manager.ui.apps;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selvenia.file.manager.Device;
import com.selvenia.file.manager.R;
import com.selvenia.file.manager.ui.apps.fragment.AppFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The fixed screen size decides how many rows the RecyclerView attaches as children, and rows()
 * reads only those children.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class AppActivityTest {
    /**
     * Millisecond times since the epoch, ordered YEAR_2001 < YEAR_2017 < YEAR_2020, used as update
     * times and apk modification times.
     */
    private static final long YEAR_2001 = 1_000_000_000_000L;
    private static final long YEAR_2017 = 1_500_000_000_000L;
    private static final long YEAR_2020 = 1_600_000_000_000L;

    /**
     * Holds the apk files; JUnit deletes it after each test.
     */
    @Rule
    public TemporaryFolder apks = new TemporaryFolder();

    private Application app;
    private PausedExecutorService loads;
    private AppActivity activity;
    /** The file manager itself is a user app on the device; its apk is the newest. */
    private String self;

    @Before
    public void setUp() {
        app = Device.prepare();
        self = app.getApplicationInfo().loadLabel(app.getPackageManager()).toString();
        // App lists load in AsyncTasks; they wait here until the test lets them run.
        loads = new PausedExecutorService();
        // From here on no app list loads until finishLoads runs the queued tasks.
        ShadowPausedAsyncTask.overrideExecutor(loads);
    }

    @After
    public void tearDown() {
        // Discards any queued task that was never run.
        loads.shutdownNow();
    }

    /** An installed package as the device reports it: its apk on disk, flags, label, update time. */
    private void install(String pkg, String label, int flags, long updated, int bytes) throws Exception {
        File apk = new File(apks.getRoot(), pkg + ".apk");
        // The file is filled with the given number of zero bytes, so its length is the size the
        // screen formats.
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write(new byte[bytes]);
        }
        // Set to the same value as lastUpdateTime below, so the newest-first order holds whichever
        // of the two the screen reads.
        apk.setLastModified(updated);
        ApplicationInfo ai = new ApplicationInfo();
        ai.packageName = pkg;
        ai.flags = flags;
        ai.nonLocalizedLabel = label;
        ai.sourceDir = apk.getPath();
        ai.publicSourceDir = apk.getPath();
        PackageInfo pi = new PackageInfo();
        pi.packageName = pkg;
        // Every package shares this install time, so only the update time tells them apart.
        pi.firstInstallTime = YEAR_2001;
        pi.lastUpdateTime = updated;
        pi.applicationInfo = ai;
        // userPageDropsSystemAppsAndPutsLatestUpdateFirst installs com.example.alpha a second time
        // and expects it listed once, with the later update time.
        shadowOf(app.getPackageManager()).installPackage(pi);
    }

    /**
     * Two user apps (flags 0), one system app and one updated system app, with sizes 3000, 5000,
     * 7000 and 9000 bytes. The lowercase label beta checks that label sorting ignores case, and
     * Maps, though the newest, carries FLAG_SYSTEM.
     */
    private void installDevice() throws Exception {
        install("com.example.alpha", "Alpha", 0, YEAR_2001, 3000);
        install("com.example.beta", "beta", 0, YEAR_2017, 5000);
        install("com.android.systemui", "System UI", ApplicationInfo.FLAG_SYSTEM, YEAR_2017, 7000);
        install("com.google.maps", "Maps",
                ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP, YEAR_2020, 9000);
    }

    /** Opens the screen with the Intent AppsClickListener and AnalyzeFragment send. */
    private AppActivity open() {
        Intent intent = new Intent(app, AppActivity.class);
        intent.putExtra("TYPE", "External");
        // setup() runs create, start and resume, so the fragments and their views exist when the
        // test reads them.
        activity = Robolectric.buildActivity(AppActivity.class, intent).setup().get();
        return activity;
    }

    private void finishLoads() {
        // Runs the background halves first, then idles the main looper so their results reach the
        // lists and stop the spinner; idling first would deliver nothing.
        loads.runAll();
        ShadowLooper.idleMainLooper();
    }

    private void click(View view) {
        // performClick returns false when the view has no click listener, so a row or button that
        // was never wired fails here.
        assertTrue(view.performClick());
        ShadowLooper.idleMainLooper();
    }

    private View find(int id) {
        return activity.findViewById(id);
    }

    private List<String> rows(AppFragment page) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < page.recycler.getChildCount(); i++) {
            names.add(((TextView) page.recycler.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        }
        return names;
    }

    private View row(AppFragment page, String label) {
        // For a missing label indexOf gives -1 and getChildAt returns null, so the caller's
        // findViewById fails with a NullPointerException.
        return page.recycler.getChildAt(rows(page).indexOf(label));
    }

    private List<String> packages(List<? extends ApplicationInfo> apps) {
        List<String> names = new ArrayList<>();
        for (ApplicationInfo ai : apps) {
            names.add(ai.packageName);
        }
        return names;
    }

    /** Actions of the activities the screen started since the last call, oldest first. */
    private List<String> started() {
        List<String> actions = new ArrayList<>();
        // Each getNextStartedActivity call removes one recorded Intent, so this drains the queue
        // and a later call sees only newer starts.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            actions.add(next.getAction());
        }
        return actions;
    }

    /** The listener AppFragment gave its SwipeRefreshLayout, which a pull gesture runs. */
    private static SwipeRefreshLayout.OnRefreshListener refreshListener(SwipeRefreshLayout swipe) throws Exception {
        // SwipeRefreshLayout has no getter for its listener, so the private field is read by
        // reflection.
        Field field = SwipeRefreshLayout.class.getDeclaredField("mListener");
        field.setAccessible(true);
        return (SwipeRefreshLayout.OnRefreshListener) field.get(swipe);
    }

    @Test
    public void opensOnUserAppsWithIconLabelSizeWhileSpinnerRunsAndPullReloads() throws Exception {
        installDevice();
        open();
        AppFragment page = activity.fragments.get(0);
        assertEquals(2, activity.viewPager.getAdapter().getCount());
        // The load is still queued in the paused executor, so the spinner runs and no row exists
        // yet.
        assertTrue(page.swipe.isRefreshing());
        assertEquals(0, page.recycler.getChildCount());

        finishLoads();
        assertFalse(page.swipe.isRefreshing());
        // The file manager's own apk is the newest, then beta (YEAR_2017), then Alpha (YEAR_2001);
        // the system apps are absent.
        assertEquals(Arrays.asList(self, "beta", "Alpha"), rows(page));
        View beta = row(page, "beta");
        // The size text matches the platform's short formatting of the apk's 5000 bytes.
        assertEquals(Formatter.formatShortFileSize(app, 5000),
                ((TextView) beta.findViewById(R.id.tv_size)).getText().toString());
        assertNotNull(((ImageView) beta.findViewById(R.id.img_thumbnail)).getDrawable());

        install("com.example.gamma", "Gamma", 0, YEAR_2020, 1000);
        // Calls the listener as a pull would, which queues a new load and turns the spinner on
        // again.
        refreshListener(page.swipe).onRefresh();
        assertTrue(page.swipe.isRefreshing());
        finishLoads();
        assertFalse(page.swipe.isRefreshing());
        // Gamma (YEAR_2020) now comes right after the file manager's own entry.
        assertEquals(Arrays.asList(self, "Gamma", "beta", "Alpha"), rows(page));
    }

    @Test
    public void changingPageSetsTitleAndNavText() throws Exception {
        installDevice();
        open();
        finishLoads();
        TextView title = (TextView) find(R.id.tv_title);
        TextView nav = (TextView) find(R.id.tv_nav);
        // The title names the page on show and the nav text names the other page, and each tap on
        // nav swaps the two.
        assertEquals("User apps", title.getText().toString());
        assertEquals("All apps", nav.getText().toString());

        click(nav);
        assertEquals(1, activity.viewPager.getCurrentItem());
        assertEquals("All apps", title.getText().toString());
        assertEquals("User apps", nav.getText().toString());

        click(nav);
        assertEquals(0, activity.viewPager.getCurrentItem());
        assertEquals("User apps", title.getText().toString());
        assertEquals("All apps", nav.getText().toString());
    }

    @Test
    public void backLeavesTheScreen() {
        open();
        finishLoads();
        click(find(R.id.img_back));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void searchFiltersCurrentPageByLabelAndCancelLeavesSearchAndSelection() throws Exception {
        installDevice();
        open();
        finishLoads();
        AppFragment users = activity.fragments.get(0);
        AppFragment all = activity.fragments.get(1);

        click(find(R.id.img_search));
        assertEquals(View.VISIBLE, find(R.id.layout_edit_search).getVisibility());
        assertEquals(View.VISIBLE, find(R.id.img_cancel).getVisibility());
        assertEquals(View.GONE, find(R.id.tv_title).getVisibility());

        // The filter ignores case: PH matches Alpha but not beta.
        activity.edtSearch.setText("PH");
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("Alpha"), rows(users));
        // Only the page on show is filtered; the all apps page still lists all five apps.
        assertEquals(5, rows(all).size());

        click(row(users, "Alpha").findViewById(R.id.layout_content));
        assertEquals(View.VISIBLE, users.toolbarBottom.getVisibility());

        // Cancel closes the search, clears the selection and its bar, and restores the full list.
        click(find(R.id.img_cancel));
        assertEquals(View.GONE, find(R.id.layout_edit_search).getVisibility());
        assertEquals(View.GONE, find(R.id.img_cancel).getVisibility());
        assertEquals(View.VISIBLE, find(R.id.tv_title).getVisibility());
        assertEquals(View.GONE, users.toolbarBottom.getVisibility());
        assertNull(users.selectedItem);
        assertEquals(Arrays.asList(self, "beta", "Alpha"), rows(users));
    }

    @Test
    public void titleScrollsCurrentPageToTop() throws Exception {
        for (int i = 0; i < 30; i++) {
            // The file manager's own app plus 30 more gives 31 rows, so position 30 is the last
            // one and the list must scroll to reach it.
            install("com.example.app" + i, "App " + i, 0, YEAR_2001 + i * 1000L, 1000);
        }
        open();
        finishLoads();
        AppFragment page = activity.fragments.get(0);
        LinearLayoutManager layout = (LinearLayoutManager) page.recycler.getLayoutManager();
        page.recycler.scrollToPosition(30);
        ShadowLooper.idleMainLooper();
        assertTrue(layout.findFirstVisibleItemPosition() > 0);

        click(find(R.id.tv_title));
        // Two seconds of looper time let the scroll back to the top finish before the first
        // visible row is read.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(0, layout.findFirstVisibleItemPosition());
    }

    @Test
    public void tappedAppGetsBarWhoseInfoUninstallAndCancelWork() throws Exception {
        installDevice();
        open();
        finishLoads();
        AppFragment page = activity.fragments.get(0);
        ShadowActivity screen = shadowOf(activity);
        assertEquals(View.GONE, page.toolbarBottom.getVisibility());

        click(row(page, "beta").findViewById(R.id.layout_content));
        assertEquals(View.VISIBLE, page.toolbarBottom.getVisibility());
        assertEquals("com.example.beta", page.selectedItem.packageName);

        click(page.getView().findViewById(R.id.layout_info));
        // App details settings open for the selected package through a package: uri.
        Intent info = screen.getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, info.getAction());
        assertEquals(Uri.parse("package:com.example.beta"), info.getData());

        click(page.getView().findViewById(R.id.layout_delete));
        // Without the permission the delete row asks for REQUEST_DELETE_PACKAGES with request code
        // 101, and no uninstall starts yet.
        ShadowActivity.PermissionsRequest asked = screen.getLastRequestedPermission();
        assertEquals(101, asked.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.REQUEST_DELETE_PACKAGES}, asked.requestedPermissions);
        assertFalse(started().contains(Intent.ACTION_DELETE));
        // Robolectric shows no permission dialog, so the grant is recorded on the application and
        // the result handler is called by hand with the same code.
        shadowOf(app).grantPermissions(Manifest.permission.REQUEST_DELETE_PACKAGES);
        activity.onRequestPermissionsResult(101, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        Intent uninstall = screen.getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals(Uri.parse("package:com.example.beta"), uninstall.getData());

        // Cancel hides the bar and clears the selection.
        click(page.getView().findViewById(R.id.layout_cancel));
        assertEquals(View.GONE, page.toolbarBottom.getVisibility());
        assertNull(page.selectedItem);
    }

    // The user apps page keeps apps without FLAG_SYSTEM, the latest update first
    @Test
    public void userPageDropsSystemAppsAndPutsLatestUpdateFirst() throws Exception {
        installDevice();
        open();
        finishLoads();
        AppFragment page = activity.fragments.get(0);
        assertEquals(Arrays.asList(app.getPackageName(), "com.example.beta", "com.example.alpha"),
                packages(page.items));

        // Alpha is updated: its new apk is the newest of the two.
        install("com.example.alpha", "Alpha", 0, YEAR_2020, 3000);
        refreshListener(page.swipe).onRefresh();
        finishLoads();
        assertEquals(Arrays.asList(app.getPackageName(), "com.example.alpha", "com.example.beta"),
                packages(page.items));
    }

    // The all apps page keeps every app, by label ignoring case, from Z to A
    @Test
    public void allAppsPageKeepsEveryAppByLabelFromZToA() throws Exception {
        installDevice();
        open();
        finishLoads();
        click(find(R.id.tv_nav));
        // Labels compared ignoring case and sorted descending: System UI, Maps, the file manager's
        // own label, beta, Alpha; with case counted, lowercase beta would sort ahead of System UI.
        assertEquals(Arrays.asList("System UI", "Maps", self, "beta", "Alpha"), rows(activity.fragments.get(1)));
    }

    // With the permission granted uninstall opens at once, and an app gone on return leaves the list
    @Test
    public void grantedUninstallOpensAtOnceAndRemovedAppLeavesList() throws Exception {
        installDevice();
        shadowOf(app).grantPermissions(Manifest.permission.REQUEST_DELETE_PACKAGES);
        open();
        finishLoads();
        AppFragment page = activity.fragments.get(0);
        click(row(page, "Alpha").findViewById(R.id.layout_content));
        click(page.getView().findViewById(R.id.layout_delete));
        // The permission is already granted, so the uninstall request starts with no permission
        // request first.
        Intent uninstall = shadowOf(activity).getNextStartedActivity();
        assertEquals(Uri.parse("package:com.example.alpha"), uninstall.getData());

        // The package is removed before the result arrives, so the list rebuilt on return no
        // longer finds Alpha.
        shadowOf(app.getPackageManager()).deletePackage("com.example.alpha");
        shadowOf(activity).receiveResult(uninstall, Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList(self, "beta"), rows(page));
        assertEquals(View.GONE, page.toolbarBottom.getVisibility());
    }

    // A refused permission opens no uninstall request
    @Test
    public void refusedPermissionOpensNoUninstall() throws Exception {
        installDevice();
        open();
        finishLoads();
        AppFragment page = activity.fragments.get(0);
        click(row(page, "Alpha").findViewById(R.id.layout_content));
        click(page.getView().findViewById(R.id.layout_delete));
        // With a denied result nothing is started, and the selection and its bar stay as they
        // were.
        activity.onRequestPermissionsResult(101, new String[]{Manifest.permission.REQUEST_DELETE_PACKAGES},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertFalse(started().contains(Intent.ACTION_DELETE));
        assertEquals("com.example.alpha", page.selectedItem.packageName);
    }
}
