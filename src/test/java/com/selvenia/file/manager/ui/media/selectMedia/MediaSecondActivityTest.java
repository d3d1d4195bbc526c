/*
 * Robolectric tests that drive the photo and video album screen through its fields and views, on a
 * storage tree that setUp fills with two camera photos, one picture, two videos and one audio
 * file. Each test opens the screen with a FILE_TYPE extra through open. It then acts through the
 * local click, clickMenu, submit and pullToRefresh wrappers, which call Screens and either settle
 * the activity afterwards or pass settle to Screens as a callback, so loading can end before the
 * next assertion. Results are read from the adapter data in mediaItems, from the files on disk,
 * and from MediaStore rows through indexed.
 */
package com.selvenia.file.manager.ui.media.selectMedia;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.selvenia.file.manager.Device;
import com.selvenia.file.manager.R;
import com.selvenia.file.manager.Screens;
import com.selvenia.file.manager.ui.media.photo.PlayPhotoActivity;
import com.selvenia.file.manager.ui.media.video.PlayVideoActivity;
import com.selvenia.file.manager.ui.storage.edtDialog.EditextDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.List;

import app.model.FileItem;
import app.prefs.PrefsManager;

import static com.selvenia.file.manager.Screens.idle;
import static com.selvenia.file.manager.Screens.mediaRows;
import static com.selvenia.file.manager.Screens.names;
import static com.selvenia.file.manager.Screens.selectedTitles;
import static com.selvenia.file.manager.Screens.sorted;
import static com.selvenia.file.manager.Screens.text;
import static com.selvenia.file.manager.Screens.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MediaSecondActivityTest {

    /**
     * The same toast text is expected for a bad album name at the root and for a bad file name
     * inside an album.
     */
    private static final String INVALID_NAME = "Invalid name";

    /**
     * The external storage directory, read after Device.prepare; every expected path is built
     * relative to it.
     */
    private File root;

    @Before
    public void setUp() {
        // Runs first, so the storage root read next and the files made below belong to the device
        // it prepares.
        Device.prepare();
        root = Environment.getExternalStorageDirectory();
        // The sizes all differ, so a later length check can tell which file is which: p2.jpg must
        // still be 2000 bytes after a refused rename.
        Device.file("DCIM/Camera/p1.jpg", 1000);
        Device.file("DCIM/Camera/p2.jpg", 2000);
        Device.file("Pictures/q.png", 3000);
        Device.file("Movies/v1.mp4", 4000);
        Device.file("Movies/v2.mp4", 5000);
        // The audio file sits in its own folder, and no album list in these tests is expected to
        // show it.
        Device.file("Music/a.mp3", 6000);
    }

    // ---- albums with counts, spinner, album taps, title, pull to refresh

    @Test
    public void listsAlbumsWithCountsAndSpinnerOrTapSwitchesTheAlbum() throws Exception {
        // FILE_TYPE 8 is expected to give the "Photos" title and only the two image folders as
        // albums.
        MediaSecondActivity activity = open(8);
        assertEquals("Photos", activity.tvPhotoTilte.getText().toString());
        assertEquals(names("Camera", "Pictures"), shownNames(activity));
        // The count text is singular for one item and plural for two; an empty album is expected
        // to read "(0 item)".
        assertEquals("(2 items)", text(row(activity, "Camera"), R.id.tv_data));
        assertEquals("(1 item)", text(row(activity, "Pictures"), R.id.tv_data));
        // Three spinner entries: the "Select one..." placeholder at index 0, then one per album,
        // so index 2 is the second album, Pictures.
        assertEquals(3, activity.spinner.getAdapter().getCount());
        assertEquals("Select one...", activity.spinner.getAdapter().getItem(0));

        activity.spinner.setSelection(2);
        settle(activity);
        assertEquals(names("q.png"), shownNames(activity));
        // Choosing an album in the spinner sets currentPath to that folder's full path under root.
        assertEquals(new File(root, "Pictures").getPath(), activity.currentPath);

        // The origin folder button goes from the opened album back to the album list.
        click(activity.findViewById(R.id.img_origin_folder));
        assertEquals(names("Camera", "Pictures"), shownNames(activity));
        click(row(activity, "Camera"));
        assertEquals(names("p1.jpg", "p2.jpg"), sorted(shownNames(activity)));
        // Opening an album by tapping its row also moves the spinner to that album.
        assertEquals("Camera", activity.spinner.getSelectedItem());
        assertEquals(3, ((GridLayoutManager) activity.recycler.getLayoutManager()).getSpanCount());
    }

    @Test
    public void titleTapScrollsToTheTopAndPullToRefreshReloads() throws Exception {
        // 150 photos in a new album make a grid far taller than the 1080 by 1920 layout, so it can
        // scroll away from the top.
        for (int i = 0; i < 150; i++) {
            Device.file("DCIM/Many/m" + i + ".jpg", 10);
        }
        MediaSecondActivity activity = open(8);
        click(row(activity, "Many"));
        activity.recycler.scrollToPosition(149);
        // The scroll only takes effect on the next layout pass, so the first visible position is
        // read after layout.
        layout(activity);
        GridLayoutManager grid = (GridLayoutManager) activity.recycler.getLayoutManager();
        assertTrue(grid.findFirstVisibleItemPosition() > 0);
        // The title tap scrolls smoothly, so the loop advances the main looper 100 ms at a time
        // for 2 s in all, laying out after each step until position 0 is shown.
        click(activity.tvPhotoTilte);
        for (int i = 0; i < 20; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            layout(activity);
        }
        assertEquals(0, grid.findFirstVisibleItemPosition());

        click(activity.findViewById(R.id.img_origin_folder));
        // The file is added after the list has loaded, so only the refresh can raise the Pictures
        // count from 1 to 2.
        Device.file("Pictures/r.png", 10);
        pullToRefresh(activity);
        assertEquals("(2 items)", text(row(activity, "Pictures"), R.id.tv_data));
    }

    @Test
    public void videosListTheirAlbumsInOneColumnInside() throws Exception {
        // FILE_TYPE 14 is expected to give the "Videos" title and only the Movies folder as an
        // album.
        MediaSecondActivity activity = open(14);
        assertEquals("Videos", activity.tvPhotoTilte.getText().toString());
        assertEquals(names("Movies"), shownNames(activity));
        assertEquals("(2 items)", text(row(activity, "Movies"), R.id.tv_data));
        click(row(activity, "Movies"));
        assertEquals(names("v1.mp4", "v2.mp4"), sorted(shownNames(activity)));
        assertEquals(1, ((GridLayoutManager) activity.recycler.getLayoutManager()).getSpanCount());
    }

    // ---- opening, selection, search, the more menu, clipboard, rename, delete

    @Test
    public void tapPhotoOpensTheViewerAndTapVideoThePlayer() throws Exception {
        MediaSecondActivity photos = open(8);
        click(row(photos, "Camera"));
        click(row(photos, "p2.jpg"));
        // The photo viewer is started for a result with request code 1001, and its PHOTO extra
        // holds a FileItem as JSON whose displayName is the full file path.
        ShadowActivity.IntentForResult photo = shadowOf(photos).getNextStartedActivityForResult();
        assertEquals(PlayPhotoActivity.class.getName(), photo.intent.getComponent().getClassName());
        assertEquals(1001, photo.requestCode);
        assertEquals(new File(root, "DCIM/Camera/p2.jpg").getPath(),
                FileItem.fromJson(photo.intent.getStringExtra("PHOTO")).displayName);

        MediaSecondActivity videos = open(14);
        click(row(videos, "Movies"));
        // The index is read from the shown list before the tap, because POSITION must point at
        // v2.mp4 within the list sent as LIST_VIDEO.
        int position = shownNames(videos).indexOf("v2.mp4");
        click(row(videos, "v2.mp4"));
        Intent video = shadowOf(videos).getNextStartedActivityForResult().intent;
        assertEquals(PlayVideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(position, video.getIntExtra("POSITION", -1));
        assertEquals(new File(root, "Movies/v2.mp4").getPath(),
                FileItem.fromJson(video.getStringExtra("VIDEO")).displayName);
        assertEquals(2, FileItem.listFromJson(video.getStringExtra("LIST_VIDEO")).size());
        // canClick is false while the player is open and turns true again once a result comes
        // back, here with request code 10001 and no data.
        assertFalse(videos.canClick);
        shadowOf(videos).receiveResult(video, 10001, null);
        assertTrue(videos.canClick);
    }

    @Test
    public void selectionAndSearch() throws Exception {
        MediaSecondActivity activity = open(8);
        click(row(activity, "Camera"));
        // Lifting the finger after the long press leaves the pressed item selected.
        Screens.longPress(row(activity, "p1.jpg"));
        // A long press enters selection mode, which shows the bottom toolbar.
        assertEquals(View.VISIBLE, activity.toolbarBottom.getVisibility());
        assertEquals(names("p1.jpg"), selectedNames(activity));
        // imgCheckEmpty selects every item in the album, and the following tap on imgCheckAll
        // clears the whole selection.
        click(activity.imgCheckEmpty);
        assertEquals(names("p1.jpg", "p2.jpg"), selectedNames(activity));
        click(activity.imgCheckAll);
        assertEquals(names(), selectedNames(activity));
        // In selection mode a row tap toggles that row's selection instead of opening the photo.
        click(row(activity, "p2.jpg"));
        assertEquals(names("p2.jpg"), selectedNames(activity));
        click(activity.imgCancel);
        assertEquals(names(), selectedNames(activity));
        assertEquals(View.GONE, activity.toolbarBottom.getVisibility());

        click(activity.findViewById(R.id.img_search));
        assertEquals(View.VISIBLE, activity.layoutEditSearch.getVisibility());
        // The filter applies only after the main looper runs, hence the idle before the list is
        // read.
        activity.edtSearch.setText("p2");
        idle();
        assertEquals(names("p2.jpg"), shownNames(activity));
    }

    @Test
    public void anAlbumFoundBySearchOpensThatAlbum() throws Exception {
        MediaSecondActivity activity = open(8);
        click(activity.findViewById(R.id.img_search));
        // At the album level the search matches album names: "Pic" keeps Pictures and drops
        // Camera.
        activity.edtSearch.setText("Pic");
        idle();
        assertEquals(names("Pictures"), shownNames(activity));
        click(row(activity, "Pictures"));
        settle(activity);
        assertEquals(names("q.png"), shownNames(activity));
        assertEquals("Pictures", activity.spinner.getSelectedItem());
    }

    @Test
    public void moreMenuSelectsAllDeselectsAndCreatesFileAndAlbum() throws Exception {
        MediaSecondActivity activity = open(8);
        click(row(activity, "Camera"));
        // Select all from the more menu marks every photo in the opened album.
        clickMenu(activity, R.id.layout_select_all);
        assertEquals(names("p1.jpg", "p2.jpg"), selectedNames(activity));
        click(activity.imgCancel);
        // Plain select enters selection mode with nothing selected yet.
        clickMenu(activity, R.id.layout_select);
        assertEquals(View.VISIBLE, activity.toolbarBottom.getVisibility());
        assertEquals(names(), selectedNames(activity));
        click(activity.imgCancel);

        clickMenu(activity, R.id.layout_new_file);
        // The typed name gets a .jpg extension and the file is made in the opened album, so
        // shot.jpg joins the list.
        submit(activity, "shot");
        assertTrue(new File(root, "DCIM/Camera/shot.jpg").isFile());
        assertEquals(names("p1.jpg", "p2.jpg", "shot.jpg"), sorted(shownNames(activity)));

        click(activity.findViewById(R.id.img_origin_folder));
        clickMenu(activity, R.id.layout_new_folder);
        // Made from the album list, the new folder is expected under Pictures and is listed as an
        // album with a zero count.
        submit(activity, "Trips");
        assertTrue(new File(root, "Pictures/Trips").isDirectory());
        assertEquals("(0 item)", text(row(activity, "Trips"), R.id.tv_data));
    }

    @Test
    public void copyAndCutPasteIntoAnotherAlbum() throws Exception {
        MediaSecondActivity activity = open(8);
        click(row(activity, "Camera"));
        // A direct long click, followed by an idle, is enough to select the row here.
        row(activity, "p1.jpg").performLongClick();
        idle();
        // Copy shows the paste bar with "Copying"; img_undo then returns to the album list while
        // the paste bar stays up.
        click(activity.findViewById(R.id.layout_copy));
        assertEquals(View.VISIBLE, activity.bottomToolSub.getVisibility());
        assertEquals("Copying", activity.tvCopyOrCut.getText().toString());
        click(activity.findViewById(R.id.img_undo));
        click(row(activity, "Pictures"));
        // Paste targets the album that is open, Pictures, and settle waits for the copy to finish.
        click(activity.findViewById(R.id.layout_put_here));
        settle(activity);
        assertTrue(new File(root, "DCIM/Camera/p1.jpg").isFile());
        assertTrue(new File(root, "Pictures/p1.jpg").isFile());
        // Copying keeps the source file and adds a MediaStore row for the new file.
        assertTrue(indexed("Pictures/p1.jpg"));
        assertEquals(names("p1.jpg", "q.png"), sorted(shownNames(activity)));
        assertEquals(View.GONE, activity.bottomToolSub.getVisibility());

        // Pictures is still open after the paste, so undo first returns to the album list before
        // Camera is opened.
        click(activity.findViewById(R.id.img_undo));
        click(row(activity, "Camera"));
        row(activity, "p2.jpg").performLongClick();
        idle();
        click(activity.findViewById(R.id.layout_cut));
        assertEquals("Cutting", activity.tvCopyOrCut.getText().toString());
        click(activity.findViewById(R.id.img_undo));
        click(row(activity, "Pictures"));
        click(activity.findViewById(R.id.layout_put_here));
        settle(activity);
        // Cutting removes both the source file and its MediaStore row.
        assertFalse(new File(root, "DCIM/Camera/p2.jpg").exists());
        assertFalse(indexed("DCIM/Camera/p2.jpg"));
        assertTrue(indexed("Pictures/p2.jpg"));
        assertEquals(names("p1.jpg", "p2.jpg", "q.png"), sorted(shownNames(activity)));
    }

    @Test
    public void cancelPasteRenameAndDeleteAfterConfirm() throws Exception {
        MediaSecondActivity activity = open(8);
        click(row(activity, "Camera"));
        row(activity, "p1.jpg").performLongClick();
        idle();
        click(activity.findViewById(R.id.layout_copy));
        click(activity.findViewById(R.id.layout_cancel_copy));
        assertEquals(View.GONE, activity.bottomToolSub.getVisibility());
        // The default passed to getBoolean is true, so the check also fails when the isCopying key
        // was never written.
        assertFalse(PrefsManager.getInstance().preferences.getBoolean("isCopying", true));

        row(activity, "p1.jpg").performLongClick();
        idle();
        click(activity.layoutRename);
        // The rename dialog is looked up under the tag "NewFolderDialog" and is prefilled with the
        // current name, extension included.
        assertEquals("p1.jpg", Screens.<EditextDialog>dialog(activity, "NewFolderDialog").edtMessage.getText().toString());
        // A rename takes the name as typed, extension and all, and updates the MediaStore row to
        // the new path.
        submit(activity, "z.jpg");
        assertFalse(new File(root, "DCIM/Camera/p1.jpg").exists());
        assertTrue(indexed("DCIM/Camera/z.jpg"));
        assertEquals(names("p2.jpg", "z.jpg"), sorted(shownNames(activity)));

        row(activity, "p2.jpg").performLongClick();
        idle();
        click(activity.findViewById(R.id.layout_delete));
        // Delete first asks for confirmation; only the positive button removes the file and its
        // row.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(activity);
        assertFalse(new File(root, "DCIM/Camera/p2.jpg").exists());
        assertFalse(indexed("DCIM/Camera/p2.jpg"));
        assertEquals(names("z.jpg"), shownNames(activity));
    }

    @Test
    public void deleteDeclinedOrRenameOntoATakenNameChangesNothing() throws Exception {
        MediaSecondActivity activity = open(8);
        click(row(activity, "Camera"));
        row(activity, "p1.jpg").performLongClick();
        idle();
        click(activity.findViewById(R.id.layout_delete));
        // The negative button keeps the file and still ends the selection.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(new File(root, "DCIM/Camera/p1.jpg").isFile());
        assertEquals(names(), selectedNames(activity));

        row(activity, "p1.jpg").performLongClick();
        idle();
        click(activity.layoutRename);
        // Renaming p1.jpg to the taken name p2.jpg keeps both files, and p2.jpg keeps its 2000
        // bytes.
        submit(activity, "p2.jpg");
        assertTrue(new File(root, "DCIM/Camera/p1.jpg").isFile());
        assertEquals(2000, new File(root, "DCIM/Camera/p2.jpg").length());
    }

    @Test
    public void backLeavesSelectionThenTheAlbumThenTheScreen() throws Exception {
        MediaSecondActivity activity = open(8);
        click(row(activity, "Camera"));
        row(activity, "p1.jpg").performLongClick();
        idle();
        // Back steps out one level at a time: first the selection, then the album, and last the
        // screen, which finishes with result code 1001.
        activity.onBackPressed();
        idle();
        assertEquals(names("p1.jpg", "p2.jpg"), sorted(shownNames(activity)));
        activity.onBackPressed();
        idle();
        assertEquals(names("Camera", "Pictures"), shownNames(activity));
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(1001, shadowOf(activity).getResultCode());
    }

    @Test
    public void newFileAtTheRootAsksForAnAlbumAndInvalidNamesMakeNothing() throws Exception {
        MediaSecondActivity activity = open(8);
        clickMenu(activity, R.id.layout_new_file);
        // A new file needs an open album, so at the root the screen only shows a toast.
        assertEquals("Open an album first", ShadowToast.getTextOfLatestToast());

        clickMenu(activity, R.id.layout_new_folder);
        // "a?b" is refused with the invalid name toast, and no folder is made under Pictures.
        submit(activity, "a?b");
        assertEquals(INVALID_NAME, ShadowToast.getTextOfLatestToast());
        assertFalse(new File(root, "Pictures/a?b").exists());

        click(row(activity, "Camera"));
        clickMenu(activity, R.id.layout_new_file);
        // Inside an album "x|y" is refused the same way, and the listed photos stay unchanged.
        submit(activity, "x|y");
        assertEquals(INVALID_NAME, ShadowToast.getTextOfLatestToast());
        assertFalse(new File(root, "DCIM/Camera/x|y.jpg").exists());
        assertEquals(names("p1.jpg", "p2.jpg"), sorted(shownNames(activity)));
    }

    // ---- helpers

    private MediaSecondActivity open(int type) throws InterruptedException {
        // The list type is passed in the FILE_TYPE extra; setup() takes the activity to resumed
        // before settle waits for the first load.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MediaSecondActivity.class);
        intent.putExtra("FILE_TYPE", type);
        MediaSecondActivity activity = Robolectric.buildActivity(MediaSecondActivity.class, intent).setup().get();
        settle(activity);
        return activity;
    }

    private static void settle(MediaSecondActivity activity) throws InterruptedException {
        // Passes the swipe refresh view and a relayout callback, so Screens can lay out the screen
        // again while it waits.
        Screens.settle(activity.swipe, () -> layout(activity));
    }

    private static void layout(MediaSecondActivity activity) {
        // A fixed 1080 by 1920 layout gives the recycler a size, so it can create and bind rows.
        Screens.layout(activity.getWindow().getDecorView(), 1080, 1920);
    }

    private static void click(View view) throws InterruptedException {
        Screens.click(view);
        // Settles only when the clicked view belongs to this screen; views with any other context
        // are clicked with no wait.
        if (view.getContext() instanceof MediaSecondActivity) {
            settle((MediaSecondActivity) view.getContext());
        }
    }

    private static void pullToRefresh(MediaSecondActivity activity) throws Exception {
        Screens.pullToRefresh(activity.swipe);
        settle(activity);
    }

    private void clickMenu(MediaSecondActivity activity, int rowId) throws InterruptedException {
        Screens.clickMenu(activity, rowId, () -> settle(activity));
    }

    private void submit(MediaSecondActivity activity, String text) throws InterruptedException {
        Screens.submit(activity, text, () -> settle(activity));
    }

    private boolean indexed(String relativePath) {
        // True only when exactly one row in the images table has this file's path; no row or
        // duplicate rows both give false.
        return mediaRows(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new File(root, relativePath)) == 1;
    }

    private static View row(MediaSecondActivity activity, String name) {
        // Lays out first so the rows for the current data are bound before they are searched by
        // name.
        layout(activity);
        return Screens.row(activity.recycler, name);
    }

    private static List<String> shownNames(MediaSecondActivity activity) {
        // Reads the adapter data, not the views on screen, so rows scrolled out of view are
        // counted as well.
        return titles(activity.mediaItems);
    }

    private static List<String> selectedNames(MediaSecondActivity activity) {
        return selectedTitles(activity.mediaItems);
    }
}
