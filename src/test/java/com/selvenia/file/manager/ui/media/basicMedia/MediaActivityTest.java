/*
 * Drives the media-list screen under Robolectric against a prepared external storage. Each test
 * opens the activity with a FILE_TYPE extra, then taps rows, toolbar icons, menu rows and dialogs.
 * It checks the listed titles, the files on disk and the rows in the audio media index. Setup
 * creates the same six files every time, so counts such as two items in Music follow from that
 * tree. Helpers that act on the screen settle the swipe layout before the next assertion runs.
 * Helpers also lay out the recycler before looking up a row, so its rows exist to be found.
 */
package com.selvenia.file.manager.ui.media.basicMedia;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.selvenia.file.manager.Device;
import com.selvenia.file.manager.R;
import com.selvenia.file.manager.Screens;
import com.selvenia.file.manager.ui.media.audio.PlayAudioDialog;
import com.selvenia.file.manager.ui.storage.edtDialog.EditextDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import app.prefs.PrefsManager;

import static com.selvenia.file.manager.Screens.dialog;
import static com.selvenia.file.manager.Screens.idle;
import static com.selvenia.file.manager.Screens.layout;
import static com.selvenia.file.manager.Screens.mediaRows;
import static com.selvenia.file.manager.Screens.names;
import static com.selvenia.file.manager.Screens.selectedTitles;
import static com.selvenia.file.manager.Screens.sorted;
import static com.selvenia.file.manager.Screens.text;
import static com.selvenia.file.manager.Screens.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MediaActivityTest {

    /**
     * External storage root, read in setUp; tests build expected paths from it and compare them
     * with what the activity writes or shows.
     */
    private File root;

    @Before
    public void setUp() {
        Device.prepare();
        root = Environment.getExternalStorageDirectory();
        // The three mp3 files give Music two items and Download one, hence "(2 items)" and "(1
        // item)" below. The jpg stays out of the audio list, and the two Documents files give the
        // document list its "(2 items)". The second argument differs per file, so the rename test
        // can later check that b.mp3 still has length 2000.
        Device.file("Music/a.mp3", 1000);
        Device.file("Music/b.mp3", 2000);
        Device.file("Download/c.mp3", 3000);
        Device.file("DCIM/p.jpg", 4000);
        Device.file("Documents/d.pdf", 5000);
        Device.file("Documents/e.txt", 6000);
    }

    // ---- the files of the type, grouped by folder; pull to refresh reloads

    @Test
    public void listsAudioByFolderAndPullToRefreshReloads() throws Exception {
        // With type 1 the screen titles itself Music and lists only the folders holding mp3 files.
        MediaActivity activity = open(1);
        assertEquals("Music", activity.tvPhotoTilte.getText().toString());
        // Unlike the in-folder checks, this is not passed through sorted, so Download before Music
        // is itself part of the expectation.
        assertEquals(names("Download", "Music"), shownNames(activity));
        assertEquals("(2 items)", text(row(activity, "Music"), R.id.tv_data));
        assertEquals("(1 item)", text(row(activity, "Download"), R.id.tv_data));

        // The file is added after the list loaded, so only the pull-to-refresh reload can raise
        // Music's count from 2 to 3.
        Device.file("Music/f.mp3", 100);
        pullToRefresh(activity);
        assertEquals("(3 items)", text(row(activity, "Music"), R.id.tv_data));
    }

    @Test
    public void documentsListTheirFoldersAndAnUnknownTypeListsNothing() throws Exception {
        // Type 18 groups the pdf and the txt into one Documents entry, so the list covers more
        // than one extension.
        MediaActivity documents = open(18);
        assertEquals("Documents", documents.tvPhotoTilte.getText().toString());
        assertEquals(names("Documents"), shownNames(documents));
        assertEquals("(2 items)", text(row(documents, "Documents"), R.id.tv_data));

        // A type of -1 is expected to leave the list empty rather than fail.
        MediaActivity favourite = open(-1);
        assertEquals(0, favourite.list.size());
    }

    @Test
    public void pullToRefreshInsideAFolderReloadsThatFolder() throws Exception {
        MediaActivity activity = open(1);
        click(row(activity, "Music"));
        Device.file("Music/f.mp3", 100);
        // Refreshing while inside a folder keeps the user there: the list shows that folder's
        // three files and the nav label still reads Music.
        pullToRefresh(activity);
        // Order inside a folder is not part of the expectation, so the names are sorted before
        // comparing.
        assertEquals(names("a.mp3", "b.mp3", "f.mp3"), sorted(shownNames(activity)));
        assertEquals("Music", activity.tvNav.getText().toString());
    }

    // ---- folders in and out

    @Test
    public void tapFolderEntersItAndUpBackOriginLeaveIt() throws Exception {
        MediaActivity activity = open(1);
        click(row(activity, "Music"));
        assertEquals("Music", activity.tvNav.getText().toString());
        assertEquals(names("a.mp3", "b.mp3"), sorted(shownNames(activity)));

        // img_undo goes up one level, back to the folder groups.
        click(activity.findViewById(R.id.img_undo));
        assertEquals(names("Download", "Music"), shownNames(activity));

        click(row(activity, "Download"));
        assertEquals(names("c.mp3"), shownNames(activity));
        // Back inside a folder behaves like up and must not finish the activity.
        activity.onBackPressed();
        assertEquals(names("Download", "Music"), shownNames(activity));
        assertFalse(activity.isFinishing());

        click(row(activity, "Music"));
        // img_origin_folder jumps straight to the top level and clears the nav label to an empty
        // string.
        click(activity.findViewById(R.id.img_origin_folder));
        assertEquals("", activity.tvNav.getText().toString());
        assertEquals(names("Download", "Music"), shownNames(activity));

        // Only back at the top level finishes, and it sets result code 1001.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(1001, shadowOf(activity).getResultCode());
    }

    @Test
    public void homeAndBackArrowLeaveFromInsideAFolder() throws Exception {
        MediaActivity home = open(1);
        click(row(home, "Music"));
        // Home finishes even from inside a folder, skipping the level that back would return to.
        click(home.findViewById(R.id.img_home));
        assertTrue(home.isFinishing());
        assertEquals(1001, shadowOf(home).getResultCode());

        MediaActivity back = open(1);
        click(row(back, "Music"));
        click(back.imgBack);
        assertTrue(back.isFinishing());
        assertEquals(1001, shadowOf(back).getResultCode());
    }

    // ---- opening a file

    @Test
    public void tapAudioShowsTheAudioDialogAndADocumentOpensByMimeType() throws Exception {
        MediaActivity music = open(1);
        click(row(music, "Music"));
        click(row(music, "b.mp3"));
        // The audio dialog is found by its fragment tag; it carries the file as JSON under AUDIO,
        // and that item's displayName is the full path.
        PlayAudioDialog dialog = (PlayAudioDialog) music.getSupportFragmentManager()
                .findFragmentByTag("PlayAudioDialog");
        assertNotNull(dialog);
        assertEquals(new File(root, "Music/b.mp3").getPath(),
                app.model.FileItem.fromJson(dialog.getArguments().getString("AUDIO")).displayName);
        // canClicked is false while the audio dialog is open and true again after the dialog's
        // back button.
        assertFalse(music.canClicked);
        click(dialog.getView().findViewById(R.id.img_back));
        assertTrue(music.canClicked);

        MediaActivity documents = open(18);
        click(row(documents, "Documents"));
        click(row(documents, "d.pdf"));
        // The document opens through an ACTION_VIEW intent with the pdf MIME type and a content
        // URI from the app's provider authority, not a plain file path.
        Intent view = shadowOf(documents).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        assertEquals("com.selvenia.file.manager.provider", view.getData().getAuthority());
        assertTrue(view.getData().getPath().endsWith("/Documents/d.pdf"));
    }

    @Test
    public void aFileGoneSinceTheListLoadedOpensNothingAndTapsStayOn() throws Exception {
        MediaActivity documents = open(18);
        click(row(documents, "Documents"));
        // Deleting after the list loaded leaves a row for a missing file; tapping it starts
        // nothing, shows the no-app toast and leaves canClicked true.
        assertTrue(new File(root, "Documents/e.txt").delete());
        click(row(documents, "e.txt"));
        assertEquals(null, shadowOf(documents).getNextStartedActivity());
        assertEquals("There is no app to handle this type of file", ShadowToast.getTextOfLatestToast());
        assertTrue(documents.canClicked);
    }

    // ---- selection and search

    @Test
    public void longPressSelectsAndSelectAllClearAllCancelAndSearchFilter() throws Exception {
        MediaActivity activity = open(1);
        click(row(activity, "Music"));
        // Lifting the finger after the long press leaves the pressed item selected.
        Screens.longPress(row(activity, "a.mp3"));
        // The long press enters selection mode: bottom toolbar visible, checkboxes shown on the
        // other rows too, and rename enabled with exactly one item selected.
        assertEquals(View.VISIBLE, activity.toolbarBottom.getVisibility());
        assertEquals(View.VISIBLE, row(activity, "b.mp3").findViewById(R.id.checkbox).getVisibility());
        assertEquals(names("a.mp3"), selectedNames(activity));
        assertTrue(activity.layoutRename.isEnabled());

        // Tapping imgCheckEmpty selects both rows and disables rename; tapping imgCheckAll
        // afterwards clears the selection.
        click(activity.imgCheckEmpty);
        assertEquals(names("a.mp3", "b.mp3"), selectedNames(activity));
        assertFalse(activity.layoutRename.isEnabled());
        click(activity.imgCheckAll);
        assertEquals(names(), selectedNames(activity));
        // In selection mode a tap toggles the row's selection instead of opening the file.
        click(row(activity, "b.mp3"));
        assertEquals(names("b.mp3"), selectedNames(activity));

        // Cancel clears the selection and hides both the bottom toolbar and the checkboxes.
        click(activity.imgCancel);
        assertEquals(names(), selectedNames(activity));
        assertEquals(View.GONE, activity.toolbarBottom.getVisibility());
        assertEquals(View.GONE, row(activity, "a.mp3").findViewById(R.id.checkbox).getVisibility());

        click(activity.findViewById(R.id.img_search));
        assertEquals(View.VISIBLE, activity.layoutEditSearch.getVisibility());
        // Each query is checked after idle so the filter has run; the empty query brings both
        // files back.
        activity.edtSearch.setText("b");
        idle();
        assertEquals(names("b.mp3"), shownNames(activity));
        activity.edtSearch.setText("");
        idle();
        assertEquals(names("a.mp3", "b.mp3"), sorted(shownNames(activity)));
    }

    @Test
    public void backInSelectionModeOnlyLeavesTheSelection() throws Exception {
        MediaActivity activity = open(1);
        click(row(activity, "Music"));
        row(activity, "a.mp3").performLongClick();
        idle();
        // In selection mode back only clears the selection: the activity stays open and still
        // inside Music.
        activity.onBackPressed();
        idle();
        assertFalse(activity.isFinishing());
        assertEquals("Music", activity.tvNav.getText().toString());
        assertEquals(names(), selectedNames(activity));
    }

    // ---- the more menu

    @Test
    public void moreMenuSelectsAllDeselectsAndCreatesAlbumAndFile() throws Exception {
        MediaActivity activity = open(1);
        click(row(activity, "Music"));

        clickMenu(activity, R.id.layout_select_all);
        assertEquals(names("a.mp3", "b.mp3"), selectedNames(activity));
        click(activity.imgCancel);

        // layout_select enters selection mode with nothing selected yet.
        clickMenu(activity, R.id.layout_select);
        assertEquals(View.VISIBLE, activity.toolbarBottom.getVisibility());
        assertEquals(names(), selectedNames(activity));
        click(activity.imgCancel);

        // The name is given without extension and the file is created as Music/song.mp3, so "song"
        // gains ".mp3".
        clickMenu(activity, R.id.layout_new_file);
        submit(activity, "song");
        assertTrue(new File(root, "Music/song.mp3").isFile());
        assertEquals(names("a.mp3", "b.mp3", "song.mp3"), sorted(shownNames(activity)));

        click(activity.findViewById(R.id.img_origin_folder));
        // Although this runs at the top level, the folder is created under Music and shows as an
        // empty group reading "(0 item)".
        clickMenu(activity, R.id.layout_new_folder);
        submit(activity, "Trips");
        assertTrue(new File(root, "Music/Trips").isDirectory());
        assertEquals("(0 item)", text(row(activity, "Trips"), R.id.tv_data));
    }

    @Test
    public void newFileAtTheTopLevelAsksForAnAlbumAndAnInvalidAlbumNameMakesNothing() throws Exception {
        MediaActivity activity = open(1);
        // At the top level there is no album to create a file in, so only a toast appears.
        clickMenu(activity, R.id.layout_new_file);
        assertEquals("Open an album first", ShadowToast.getTextOfLatestToast());

        clickMenu(activity, R.id.layout_new_folder);
        // A name containing a slash makes no folder and leaves the group list unchanged.
        submit(activity, "a/b");
        assertFalse(new File(root, "Music/a").exists());
        assertEquals(names("Download", "Music"), shownNames(activity));
    }

    // ---- copy, cut, paste, cancel, rename, delete

    @Test
    public void copyAndCutPasteIntoAnotherFolder() throws Exception {
        MediaActivity activity = open(1);
        click(row(activity, "Music"));
        row(activity, "a.mp3").performLongClick();
        idle();
        // Copy shows the paste bar labelled Copying, and it stays while the user moves to another
        // folder.
        click(activity.findViewById(R.id.layout_copy));
        assertEquals(View.VISIBLE, activity.bottomToolSub.getVisibility());
        assertEquals("Copying", activity.tvCopyOrCut.getText().toString());

        click(activity.findViewById(R.id.img_undo));
        click(row(activity, "Download"));
        click(activity.findViewById(R.id.layout_put_here));
        // Settling here lets the paste finish before disk, index and list are checked.
        settle(activity);
        assertTrue(new File(root, "Music/a.mp3").isFile());
        assertTrue(new File(root, "Download/a.mp3").isFile());
        // The copy must reach the media index too, not just the disk.
        assertTrue(indexed("Download/a.mp3"));
        assertEquals(names("a.mp3", "c.mp3"), sorted(shownNames(activity)));
        assertEquals(View.GONE, activity.bottomToolSub.getVisibility());

        // Cut is checked on both sides: the source loses its file and index row, the target gains
        // both.
        click(activity.findViewById(R.id.img_undo));
        click(row(activity, "Music"));
        row(activity, "b.mp3").performLongClick();
        idle();
        click(activity.findViewById(R.id.layout_cut));
        assertEquals("Cutting", activity.tvCopyOrCut.getText().toString());
        click(activity.findViewById(R.id.img_undo));
        click(row(activity, "Download"));
        click(activity.findViewById(R.id.layout_put_here));
        settle(activity);
        assertFalse(new File(root, "Music/b.mp3").exists());
        assertFalse(indexed("Music/b.mp3"));
        assertTrue(new File(root, "Download/b.mp3").isFile());
        assertTrue(indexed("Download/b.mp3"));
        assertEquals(names("a.mp3", "b.mp3", "c.mp3"), sorted(shownNames(activity)));
    }

    @Test
    public void cancelPasteRenameAndDeleteAfterConfirm() throws Exception {
        MediaActivity activity = open(1);
        click(row(activity, "Music"));
        row(activity, "a.mp3").performLongClick();
        idle();
        click(activity.findViewById(R.id.layout_copy));
        // Cancelling hides the paste bar and stores isCopying as false; the true default in
        // getBoolean makes a missing key fail this check.
        click(activity.findViewById(R.id.layout_cancel_copy));
        assertEquals(View.GONE, activity.bottomToolSub.getVisibility());
        assertFalse(PrefsManager.getInstance().preferences.getBoolean("isCopying", true));

        row(activity, "a.mp3").performLongClick();
        idle();
        click(activity.layoutRename);
        // The rename dialog is the NewFolderDialog fragment, prefilled with the current name
        // including its extension.
        EditextDialog rename = dialog(activity, "NewFolderDialog");
        assertEquals("a.mp3", rename.edtMessage.getText().toString());
        // Renaming moves both the file and its index entry to the new name.
        submit(activity, "z.mp3");
        assertFalse(new File(root, "Music/a.mp3").exists());
        assertTrue(new File(root, "Music/z.mp3").isFile());
        assertTrue(indexed("Music/z.mp3"));
        assertFalse(indexed("Music/a.mp3"));
        assertEquals(names("b.mp3", "z.mp3"), sorted(shownNames(activity)));

        row(activity, "b.mp3").performLongClick();
        idle();
        click(activity.findViewById(R.id.layout_delete));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // The file is deleted only through the confirm dialog's positive button.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(activity);
        assertFalse(new File(root, "Music/b.mp3").exists());
        assertFalse(indexed("Music/b.mp3"));
        assertEquals(names("z.mp3"), shownNames(activity));
    }

    @Test
    public void deleteDeclinedKeepsTheFileAndClearsTheSelection() throws Exception {
        MediaActivity activity = open(1);
        click(row(activity, "Music"));
        row(activity, "a.mp3").performLongClick();
        idle();
        click(activity.findViewById(R.id.layout_delete));
        // Declining keeps the file but still leaves selection mode.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(new File(root, "Music/a.mp3").isFile());
        assertEquals(names(), selectedNames(activity));
    }

    @Test
    public void renameOntoATakenNameOrOfTwoItemsChangesNothing() throws Exception {
        MediaActivity activity = open(1);
        click(row(activity, "Music"));
        row(activity, "a.mp3").performLongClick();
        idle();
        click(activity.layoutRename);
        // Renaming onto an existing name changes neither file: a.mp3 stays and b.mp3 keeps its
        // 2000 bytes, so it was not overwritten.
        submit(activity, "b.mp3");
        assertTrue(new File(root, "Music/a.mp3").isFile());
        assertEquals(2000, new File(root, "Music/b.mp3").length());

        click(activity.imgCheckEmpty);
        // With two selected the rename row is disabled, so the handler is called directly to reach
        // its one-item check.
        activity.onLayoutRenameClicked();
        assertEquals("Rename one item at a time", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void copyWithNothingSelectedAsksForASelection() throws Exception {
        MediaActivity activity = open(1);
        click(row(activity, "Music"));
        clickMenu(activity, R.id.layout_select);
        // Copy with an empty selection only shows a toast.
        click(activity.findViewById(R.id.layout_copy));
        assertEquals("Please select an item", ShadowToast.getTextOfLatestToast());
        // The false default means this passes whether isCopying was never written or was written
        // false; either way no copy started.
        assertFalse(PrefsManager.getInstance().preferences.getBoolean("isCopying", false));
    }

    @Test
    public void pasteAtTheTopLevelGoesToTheTypesPublicFolder() throws Exception {
        MediaActivity activity = open(1);
        click(row(activity, "Download"));
        row(activity, "c.mp3").performLongClick();
        idle();
        click(activity.findViewById(R.id.layout_copy));
        // Pasting at the top level puts c.mp3 into Music, so Music's count rises from 2 to 3 and
        // the index gains a row.
        click(activity.findViewById(R.id.img_undo));
        click(activity.findViewById(R.id.layout_put_here));
        settle(activity);
        assertTrue(new File(root, "Music/c.mp3").isFile());
        assertTrue(indexed("Music/c.mp3"));
        assertEquals("(3 items)", text(row(activity, "Music"), R.id.tv_data));
    }

    // ---- helpers

    private MediaActivity open(int type) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MediaActivity.class);
        // FILE_TYPE chooses which kind of media the activity lists, as the tests above show for 1,
        // 18 and -1.
        intent.putExtra("FILE_TYPE", type);
        // setup brings the activity through its start-up lifecycle before the first settle.
        MediaActivity activity = Robolectric.buildActivity(MediaActivity.class, intent).setup().get();
        settle(activity);
        return activity;
    }

    private static void settle(MediaActivity activity) throws InterruptedException {
        // Waits through Screens.settle on the activity's swipe layout, the same view that
        // pull-to-refresh drives.
        Screens.settle(activity.swipe);
    }

    private static void click(View view) throws InterruptedException {
        Screens.click(view);
        // Only views whose context is the activity lead to a settle; views with another context
        // are clicked without waiting.
        if (view.getContext() instanceof MediaActivity) {
            settle((MediaActivity) view.getContext());
        }
    }

    private static void pullToRefresh(MediaActivity activity) throws Exception {
        Screens.pullToRefresh(activity.swipe);
        // Settling after the pull lets the reload finish before the counts are read.
        settle(activity);
    }

    private static void clickMenu(MediaActivity activity, int rowId) throws InterruptedException {
        // The settle step is passed in, so the menu helper settles after each of its taps.
        Screens.clickMenu(activity, rowId, () -> settle(activity));
    }

    private static void submit(MediaActivity activity, String text) throws InterruptedException {
        // Like clickMenu, the dialog helper receives settle, so the file or folder operation
        // completes before assertions.
        Screens.submit(activity, text, () -> settle(activity));
    }

    private boolean indexed(String relativePath) {
        // Indexed means exactly one audio media row for the path; zero or duplicate rows both
        // count as not indexed.
        return mediaRows(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new File(root, relativePath)) == 1;
    }

    private static View row(MediaActivity activity, String name) {
        // Lays the recycler out at 1080 by 4000 so that every row is bound and can be found by its
        // name.
        layout(activity.recycler, 1080, 4000);
        return Screens.row(activity.recycler, name);
    }

    private static List<String> shownNames(MediaActivity activity) {
        // Reads the activity's backing list rather than the views, and the search filter narrows
        // that list as well.
        return titles(activity.list);
    }

    private static List<String> selectedNames(MediaActivity activity) {
        // Titles of the list items currently marked selected, so an empty result means no
        // selection remains.
        return selectedTitles(activity.list);
    }
}
