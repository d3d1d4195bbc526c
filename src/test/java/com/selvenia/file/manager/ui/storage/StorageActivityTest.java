/*
 * Exercises the storage browser activity end to end under Robolectric on a tall screen, on a fixed
 * tree of files written under external storage before each test. AsyncTask work is sent to a real
 * thread pool and counted in RUNNING. settle() loops until that count is zero and the main looper
 * is idle, so every tap and click helper waits for listing, pasting, unzipping and deleting to
 * finish before asserting. Lists are read from the rows the recycler has bound, so only rows on
 * screen are seen.
 */
package com.selvenia.file.manager.ui.storage;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.selvenia.file.manager.Device;
import com.selvenia.file.manager.R;
import com.selvenia.file.manager.Screens;
import com.selvenia.file.manager.ui.media.audio.PlayAudioDialog;
import com.selvenia.file.manager.ui.media.photo.PlayPhotoActivity;
import com.selvenia.file.manager.ui.media.video.PlayVideoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import app.model.FileItem;
import app.model.Settings;
import app.prefs.PrefsManager;
import app.util.ColorUtils;

import static com.selvenia.file.manager.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The storage browser as its callers open it, on a tree of files of each kind made under the
 * external storage folder; every step clicks the real views.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class StorageActivityTest {

    /**
     * A fresh application from Device.prepare for each test; the package manager and activities
     * are reached through it.
     */
    private Application app;
    /**
     * The external storage directory that every path in the tree and in the assertions is resolved
     * against.
     */
    private File root;

    /** AsyncTasks still running; their results are posted to the main looper before they end. */
    private static final AtomicInteger RUNNING = new AtomicInteger();

    /**
     * Runs before each test: the executor override puts every AsyncTask on the real
     * THREAD_POOL_EXECUTOR, raising RUNNING before submission so settle() can never see zero
     * between submission and start, and lowering it in finally so a task that throws still counts
     * as ended.
     */
    @Before
    public void tree() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(task -> {
            RUNNING.incrementAndGet();
            AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
                try {
                    task.run();
                } finally {
                    RUNNING.decrementAndGet();
                }
            });
        });
        // Prepared before the tree is written, since the root and the files depend on this
        // device's storage.
        app = Device.prepare();
        // a fresh install: the preferences singleton is made again for this test's app
        root = Environment.getExternalStorageDirectory();
        // Sizes are in bytes; notes.txt's 600 bytes reappear as the "600 B" row text later.
        Device.file("Files/song.mp3", 100);
        Device.file("Files/clip.mp4", 200);
        Device.file("Files/photo.jpg", 300);
        Device.file("Files/app.apk", 400);
        Device.file("Files/paper.pdf", 500);
        Device.file("Files/notes.txt", 600);
        // A dot-named file, listed only once hidden files are shown.
        Device.file("Files/.secret", 10);
        Device.file("Files/Inner/deep.txt", 10);
        // Made with mkdirs because no file is written into it, so Device.file would not create it.
        new File(root, "Files/Empty").mkdirs();
        // One entry sits in a subfolder and one at the top, so extraction must create the folder
        // "in" as well as place b.txt.
        zip(new File(root, "Files/pack.zip"), "in/a.txt", "b.txt");
        Device.file("Download/get.pdf", 50);
    }

    @Test
    public void opensByTypeAndListsFolder() throws Exception {
        // With no folder extra, the "Download" type opens root/Download.
        StorageActivity a = open("Download", null, null);
        assertEquals(new File(root, "Download").getPath(), a.currentPath);
        assertEquals(Arrays.asList("get.pdf"), names(a));

        a = open("Other", new File(root, "Files").getPath(), null);
        // The order ignores case and mixes folders among files, so Empty and Inner fall between
        // clip.mp4 and notes.txt; .secret is absent because hidden files are off.
        assertEquals(Arrays.asList("app.apk", "clip.mp4", "Empty", "Inner", "notes.txt", "pack.zip",
                "paper.pdf", "photo.jpg", "song.mp3"), names(a));
        View inner = row(a, "Inner");
        // Inner holds only deep.txt, hence one item.
        assertEquals("(1 item)", text(inner, R.id.tv_data));
        assertEquals("600 B", text(row(a, "notes.txt"), R.id.tv_data));
        // A date such as four digits, a space, a capitalised three-letter month, a dash and two
        // digits.
        assertTrue(text(inner, R.id.tv_date).matches("\\d{4} [A-Z][a-z]{2}-\\d{2}"));
        assertTrue(text(row(a, "notes.txt"), R.id.tv_date).matches("\\d{4} [A-Z][a-z]{2}-\\d{2}"));
        // images and videos get a thumbnail through the file provider; videos a play badge
        assertTrue(thumb(a, "photo.jpg").contains("content://com.selvenia.file.manager.provider/"));
        assertTrue(thumb(a, "clip.mp4").contains("content://com.selvenia.file.manager.provider/"));
        assertEquals(View.VISIBLE, row(a, "clip.mp4").findViewById(R.id.img_video_play).getVisibility());
        // INVISIBLE keeps the badge's space in the row, unlike GONE.
        assertEquals(View.INVISIBLE, row(a, "photo.jpg").findViewById(R.id.img_video_play).getVisibility());
        assertEquals(View.GONE, a.tvEmptyFolder.getVisibility());

        // Opening the empty folder leaves no rows and shows the empty-folder text.
        tap(a, "Empty");
        assertEquals(0, names(a).size());
        assertEquals(View.VISIBLE, a.tvEmptyFolder.getVisibility());

        // the menu's "Show hidden files" switch turned on
        Settings settings = new Settings();
        // Saved under the CONFIG key before the activity is opened again, so the new instance
        // reads it on start.
        settings.enabled = false;
        PrefsManager.getInstance().preferences.edit().putString("CONFIG", settings.toString()).apply();
        a = open("Other", new File(root, "Files").getPath(), null);
        // '.' sorts before letters, so the hidden file comes first.
        assertEquals(".secret", names(a).get(0));
    }

    @Test
    public void movesAroundWithRowsCrumbsAndIcons() throws Exception {
        // A third level so the breadcrumb can hold three entries.
        Device.file("Files/Inner/Deeper/z.txt", 1);
        StorageActivity a = open("Main Storage", null, null);
        assertEquals(root.getPath(), a.currentPath);
        tap(a, "Files");
        tap(a, "Inner");
        tap(a, "Deeper");
        // The root itself has no crumb; each folder entered adds one.
        assertEquals(Arrays.asList("Files", "Inner", "Deeper"), crumbs(a));
        assertEquals(Arrays.asList("z.txt"), names(a));

        // Tapping the first crumb jumps back to Files and drops the two crumbs after it.
        a.recycleNav.getChildAt(0).performClick();
        settle();
        assertEquals(Arrays.asList("Files"), crumbs(a));
        assertTrue(names(a).contains("Inner"));

        tap(a, "Inner");
        // The undo icon goes up one level, here from Inner to Files, removing the last crumb.
        click(a, R.id.img_undo);
        assertEquals(new File(root, "Files").getPath(), a.currentPath);
        assertEquals(Arrays.asList("Files"), crumbs(a));
        a.onBackPressed();
        settle();
        assertEquals(root.getPath(), a.currentPath);
        assertEquals(0, crumbs(a).size());
        assertTrue(names(a).contains("Files"));

        tap(a, "Files");
        tap(a, "Inner");
        // The origin-folder icon jumps straight to the root from any depth and clears every crumb.
        click(a, R.id.img_origin_folder);
        assertEquals(root.getPath(), a.currentPath);
        assertEquals(0, crumbs(a).size());

        // Back at the root finishes the screen instead of going up, with result code 1007.
        a.onBackPressed();
        assertTrue(a.isFinishing());
        assertEquals(1007, shadowOf(a).getResultCode());

        StorageActivity b = open("Main Storage", null, null);
        // The back icon also finishes the screen; only the home icon's result code is checked.
        click(b, R.id.img_back);
        assertTrue(b.isFinishing());
        StorageActivity c = open("Main Storage", null, null);
        click(c, R.id.img_home);
        assertTrue(c.isFinishing());
        assertEquals(1007, shadowOf(c).getResultCode());
    }

    @Test
    public void tapFileOpensItByType() throws Exception {
        // Registers a PDF viewer and grants install permission so that every file type here can
        // open directly.
        pdfViewer();
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        StorageActivity a = open("Other", new File(root, "Files").getPath(), null);

        tap(a, "song.mp3");
        // Audio plays in a dialog fragment inside this activity rather than in a new activity; it
        // is dismissed so later taps reach the list.
        assertTrue(a.getSupportFragmentManager().findFragmentByTag("PlayAudioDialog") instanceof PlayAudioDialog);
        ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("PlayAudioDialog")).dismiss();
        settle();

        tap(a, "clip.mp4");
        Intent video = opened(a);
        assertEquals(PlayVideoActivity.class.getName(), video.getComponent().getClassName());
        // displayName carries the full path of the tapped file.
        assertEquals(new File(root, "Files/clip.mp4").getPath(), FileItem.fromJson(video.getStringExtra("VIDEO")).displayName);
        // The video list holds the folder's only video, at position 0.
        assertEquals(1, FileItem.listFromJson(video.getStringExtra("LIST_VIDEO")).size());
        assertEquals(0, video.getIntExtra("POSITION", -1));

        tap(a, "photo.jpg");
        Intent photo = opened(a);
        assertEquals(PlayPhotoActivity.class.getName(), photo.getComponent().getClassName());
        assertEquals(new File(root, "Files/photo.jpg").getPath(), FileItem.fromJson(photo.getStringExtra("PHOTO")).displayName);

        tap(a, "app.apk");
        // An APK, a PDF and a text file each open through ACTION_VIEW with their MIME type and a
        // file-provider URI.
        assertView(opened(a), "application/vnd.android.package-archive", "app.apk");
        tap(a, "paper.pdf");
        assertView(opened(a), "application/pdf", "paper.pdf");
        tap(a, "notes.txt");
        assertView(opened(a), "text/plain", "notes.txt");
    }

    @Test
    public void tapArchiveConfirmsAndUnzipsIntoCurrentFolder() throws Exception {
        StorageActivity a = open("Other", new File(root, "Files").getPath(), null);
        tap(a, "pack.zip");
        // The confirmation dialog names the archive before anything is extracted.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().contains("pack.zip"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        // Entries are extracted relative to the folder being shown, creating "in" for the nested
        // entry.
        assertTrue(new File(root, "Files/in/a.txt").isFile());
        assertTrue(new File(root, "Files/b.txt").isFile());
        // The list is refreshed after the unzip, so the new folder and file appear without
        // reopening.
        assertTrue(names(a).containsAll(Arrays.asList("in", "b.txt")));
    }

    @Test
    public void otherWithFilePathScrollsToAndOpensIt() throws Exception {
        // Zero-padded names a00 to a39 sort before every other name, so 40 rows push pack.zip well
        // below the first screen.
        for (int i = 0; i < 40; i++) Device.file("Files/a" + (i < 10 ? "0" : "") + i + ".txt", 1);
        StorageActivity a = open("Other", new File(root, "Files").getPath(), new File(root, "Files/pack.zip").getPath());
        // Advances the main looper clock by two seconds so delayed posts, such as the scroll and
        // the dialog, get to run.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(names(a).contains("pack.zip"));
        // The list was scrolled to the archive, so its first rows are no longer bound.
        assertFalse(names(a).contains("a00.txt"));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertTrue(shadowOf(dialog).getMessage().toString().contains("pack.zip"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertTrue(new File(root, "Files/b.txt").isFile());
    }

    @Test
    public void longPressSelectsAndSelectAllClearAllCancelWork() throws Exception {
        StorageActivity a = open("Other", new File(root, "Files").getPath(), null);
        // a finger held on the row, then lifted: the long press alone acts, no tap follows
        Screens.longPress(row(a, "notes.txt"));
        settle();
        assertEquals(View.VISIBLE, a.toolbarBottom.getVisibility());
        assertEquals(View.VISIBLE, a.imgCancel.getVisibility());
        assertEquals(Arrays.asList("notes.txt"), checked(a));
        // In selection mode a tap toggles the row's check instead of opening the file.
        tap(a, "photo.jpg");
        assertEquals(Arrays.asList("notes.txt", "photo.jpg"), checked(a));

        // img_check_empty checks every row; img_check_all, clicked next, clears them all.
        click(a, R.id.img_check_empty);
        assertEquals(names(a), checked(a));
        click(a, R.id.img_check_all);
        assertEquals(0, checked(a).size());
        // Selection mode stays on with nothing checked, so checkboxes remain visible.
        assertEquals(View.VISIBLE, row(a, "song.mp3").findViewById(R.id.checkbox).getVisibility());

        click(a, R.id.img_cancel);
        assertEquals(View.GONE, a.toolbarBottom.getVisibility());
        assertEquals(View.GONE, row(a, "song.mp3").findViewById(R.id.checkbox).getVisibility());

        // In selection mode, back leaves the mode instead of finishing the activity.
        row(a, "song.mp3").performLongClick();
        a.onBackPressed();
        settle();
        assertEquals(View.GONE, a.toolbarBottom.getVisibility());
        assertFalse(a.isFinishing());
    }

    @Test
    public void searchFiltersCurrentFolderLive() throws Exception {
        StorageActivity a = open("Other", new File(root, "Files").getPath(), null);
        click(a, R.id.img_search);
        assertEquals(View.VISIBLE, a.layoutEditSearch.getVisibility());
        // Matching ignores case: "PH" finds photo.jpg.
        a.edtSearch.setText("PH");
        settle();
        assertEquals(Arrays.asList("photo.jpg"), names(a));
        a.edtSearch.setText("pa");
        settle();
        // "pa" matches pack.zip and paper.pdf; app.apk has no "pa" in it.
        assertEquals(Arrays.asList("pack.zip", "paper.pdf"), names(a));
        click(a, R.id.img_search);
        assertEquals(View.GONE, a.layoutEditSearch.getVisibility());
        // Closing the search brings back all nine entries.
        assertEquals(9, names(a).size());
    }

    @Test
    public void moreMenuSelectsAndCreatesWithDefaultNames() throws Exception {
        StorageActivity a = open("Other", new File(root, "Files/Inner").getPath(), null);
        // Select enters selection mode with nothing checked.
        menu(a, R.id.layout_select);
        assertEquals(View.VISIBLE, a.toolbarBottom.getVisibility());
        assertEquals(0, checked(a).size());
        click(a, R.id.img_cancel);

        menu(a, R.id.layout_select_all);
        assertEquals(Arrays.asList("deep.txt"), checked(a));
        click(a, R.id.img_cancel);

        menu(a, R.id.layout_new_folder);
        // An empty name falls back to "New Folder"; the second empty submit finds it taken and
        // gets "New Folder(1)".
        submit(a, "");
        menu(a, R.id.layout_new_folder);
        submit(a, "");
        menu(a, R.id.layout_new_file);
        submit(a, "");
        menu(a, R.id.layout_new_file);
        // Blank spaces count as no name too, so this file becomes new_txt(1).txt after
        // new_txt.txt.
        submit(a, "  ");
        menu(a, R.id.layout_new_folder);
        submit(a, "Mine");
        assertTrue(new File(root, "Files/Inner/New Folder").isDirectory());
        assertTrue(new File(root, "Files/Inner/New Folder(1)").isDirectory());
        assertTrue(new File(root, "Files/Inner/new_txt.txt").isFile());
        assertTrue(new File(root, "Files/Inner/new_txt(1).txt").isFile());
        assertTrue(new File(root, "Files/Inner/Mine").isDirectory());
        // Sorted without case: "New Folder" comes before "new_txt" because a space sorts before
        // '_', and "new_txt(1).txt" before "new_txt.txt" because '(' sorts before '.'.
        assertEquals(Arrays.asList("deep.txt", "Mine", "New Folder", "New Folder(1)", "new_txt(1).txt", "new_txt.txt"), names(a));
    }

    @Test
    public void renamesTheOneSelectedItem() throws Exception {
        StorageActivity a = open("Other", new File(root, "Files").getPath(), null);
        row(a, "notes.txt").performLongClick();
        settle();
        click(a, R.id.layout_rename);
        // Rename reuses the dialog tagged NewFolderDialog, prefilled with the current name.
        NameDialog edit = dialog(a);
        assertEquals("notes.txt", edit.text());
        edit.submit("memo.txt");
        settle();
        assertFalse(new File(root, "Files/notes.txt").exists());
        assertTrue(new File(root, "Files/memo.txt").isFile());
        assertTrue(names(a).contains("memo.txt"));
        assertFalse(names(a).contains("notes.txt"));
    }

    @Test
    public void copyOrCutThenPasteInAnotherFolder() throws Exception {
        StorageActivity a = open("Other", new File(root, "Files").getPath(), null);
        row(a, "notes.txt").performLongClick();
        tap(a, "photo.jpg");
        click(a, R.id.layout_copy);
        // The copied items leave the selection, so a later delete here does not take them.
        assertTrue(ColorUtils.getSelectedFiles(a.fileList).isEmpty());
        assertEquals(View.VISIBLE, a.bottomToolSub.getVisibility());
        assertEquals(a.getString(R.string.copying), a.tvCopyOrCut.getText().toString());
        tap(a, "Inner");
        // Pastes into the folder now shown, Inner; a copy leaves the originals in Files.
        click(a, R.id.layout_put_here);
        assertTrue(new File(root, "Files/Inner/notes.txt").isFile());
        assertTrue(new File(root, "Files/Inner/photo.jpg").isFile());
        assertTrue(new File(root, "Files/notes.txt").isFile());
        // The pasted files join Inner's list in sorted order.
        assertEquals(Arrays.asList("deep.txt", "notes.txt", "photo.jpg"), names(a));
        assertEquals(View.GONE, a.bottomToolSub.getVisibility());

        click(a, R.id.img_undo);
        row(a, "song.mp3").performLongClick();
        // A cut is staged the same way as a copy, but pasting moves the file.
        click(a, R.id.layout_cut);
        assertTrue(ColorUtils.getSelectedFiles(a.fileList).isEmpty());
        assertEquals(a.getString(R.string.cutting), a.tvCopyOrCut.getText().toString());
        tap(a, "Empty");
        click(a, R.id.layout_put_here);
        assertTrue(new File(root, "Files/Empty/song.mp3").isFile());
        // The moved file is gone from its old folder.
        assertFalse(new File(root, "Files/song.mp3").exists());
        assertEquals(Arrays.asList("song.mp3"), names(a));

        click(a, R.id.img_undo);
        row(a, "clip.mp4").performLongClick();
        click(a, R.id.layout_cut);
        click(a, R.id.layout_cancel_copy);
        assertEquals(View.GONE, a.bottomToolSub.getVisibility());
        assertEquals(0, checked(a).size());
        // The default passed is true, so a missing key would fail as well as a stored true.
        assertFalse(PrefsManager.getInstance().preferences.getBoolean("isCopying", true));
        assertTrue(new File(root, "Files/clip.mp4").isFile());
    }

    @Test
    public void deleteAfterConfirmFromDiskAndMediaProvider() throws Exception {
        StorageActivity a = open("Other", new File(root, "Files").getPath(), null);
        // The photo's row exists in MediaStore before the delete, so its later absence shows that
        // the delete removed it.
        assertTrue(inMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "photo.jpg"));
        row(a, "photo.jpg").performLongClick();
        // Folder Inner is selected too, and is deleted with its contents.
        tap(a, "Inner");
        click(a, R.id.layout_delete);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertFalse(new File(root, "Files/photo.jpg").exists());
        assertFalse(new File(root, "Files/Inner").exists());
        // The delete also drops the photo's MediaStore row.
        assertFalse(inMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "photo.jpg"));
        assertFalse(names(a).contains("photo.jpg"));
        assertFalse(names(a).contains("Inner"));
        assertTrue(names(a).contains("notes.txt"));
    }

    @Test
    public void breadcrumbTapAnnouncesOnlyTheDroppedCrumbs() throws Exception {
        Device.file("Files/Inner/Deeper/z.txt", 1);
        StorageActivity a = open("Main Storage", null, null);
        tap(a, "Files");
        tap(a, "Inner");
        tap(a, "Deeper");
        final List<String> removed = new ArrayList<>();
        // The observer is registered only after reaching Deeper, so it hears nothing but the crumb
        // tap.
        a.navAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeRemoved(int start, int count) {
                removed.add(start + "+" + count);
            }
        });
        a.recycleNav.getChildAt(0).performClick();
        settle();
        // The crumbs were [Files, Inner, Deeper]; tapping index 0 removes one range starting at 1
        // with a count of 2, reported as a single notification.
        assertEquals(Arrays.asList("1+2"), removed);
        assertEquals(Arrays.asList("Files"), crumbs(a));
    }

    @Test
    public void copyAfterAnUnpastedCutCopies() throws Exception {
        StorageActivity a = open("Other", new File(root, "Files").getPath(), null);
        row(a, "song.mp3").performLongClick();
        // The cut is left unpasted while another folder is entered.
        click(a, R.id.layout_cut);
        tap(a, "Inner");
        row(a, "deep.txt").performLongClick();
        click(a, R.id.layout_copy);
        // The later copy replaces the pending cut, and the label switches to copying.
        assertEquals(a.getString(R.string.copying), a.tvCopyOrCut.getText().toString());
        click(a, R.id.img_undo);
        click(a, R.id.layout_put_here);
        // After going back up to Files, the paste copies deep.txt there.
        assertTrue(new File(root, "Files/deep.txt").isFile());
        assertTrue(new File(root, "Files/Inner/deep.txt").isFile());
        // song.mp3 was never moved, since the cut was replaced.
        assertTrue(new File(root, "Files/song.mp3").isFile());
    }

    @Test
    public void pastedCopiesGetUniqueNames() throws Exception {
        StorageActivity a = open("Other", new File(root, "Files").getPath(), null);
        // Each round copies notes.txt and Inner into their own folder: round one gives
        // notes_copy.txt and Inner_copy, round two notes_copy(1).txt and Inner_copy(1).
        for (int i = 0; i < 2; i++) {
            row(a, "notes.txt").performLongClick();
            tap(a, "Inner");
            click(a, R.id.layout_copy);
            click(a, R.id.layout_put_here);
        }
        assertTrue(names(a).containsAll(Arrays.asList("notes.txt", "notes_copy.txt", "notes_copy(1).txt",
                "Inner", "Inner_copy")));
        // Folders are copied with their contents.
        assertTrue(new File(root, "Files/Inner_copy(1)/deep.txt").isFile());
        assertTrue(new File(root, "Files/Inner/deep.txt").isFile());
        // a folder pasted into a sibling whose name begins with its own
        row(a, "Inner").performLongClick();
        click(a, R.id.layout_copy);
        tap(a, "Inner_copy");
        click(a, R.id.layout_put_here);
        assertTrue(new File(root, "Files/Inner_copy/Inner/deep.txt").isFile());
    }

    @Test
    public void takenOrBlankNamesAreRefused() throws Exception {
        StorageActivity a = open("Other", new File(root, "Files").getPath(), null);
        menu(a, R.id.layout_new_folder);
        submit(a, "Inner");
        // A taken folder name is refused with a snackbar.
        assertEquals(a.getString(R.string.msg_prompt_folder_already_exits), snackbar(a));
        menu(a, R.id.layout_new_file);
        submit(a, "notes.txt");
        assertEquals(a.getString(R.string.msg_prompt_file_already_exits), snackbar(a));

        row(a, "notes.txt").performLongClick();
        click(a, R.id.layout_rename);
        submit(a, "photo.jpg");
        // Renaming onto an existing name is refused with a toast.
        assertEquals(a.getString(R.string.rename_failed_file_exists), ShadowToast.getTextOfLatestToast());
        row(a, "notes.txt").performLongClick();
        click(a, R.id.layout_rename);
        submit(a, " ");
        assertEquals(a.getString(R.string.rename_failed_no_name), ShadowToast.getTextOfLatestToast());
        row(a, "notes.txt").performLongClick();
        // Two items are now selected, so rename refuses and asks for one item at a time.
        tap(a, "song.mp3");
        click(a, R.id.layout_rename);
        assertEquals(a.getString(R.string.rename_item_one_by_one), ShadowToast.getTextOfLatestToast());
        // None of the refused actions changed the folder.
        assertEquals(9, names(a).size());
        assertTrue(new File(root, "Files/notes.txt").isFile());
    }

    @Test
    public void apkWaitsForInstallPermissionAndPdfNeedsAViewer() throws Exception {
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(false);
        StorageActivity a = open("Other", new File(root, "Files").getPath(), null);
        tap(a, "app.apk");
        // Without install permission, the tap first asks for the unknown-sources setting with
        // request code 33.
        org.robolectric.shadows.ShadowActivity.IntentForResult ask = shadowOf(a).getNextStartedActivityForResult();
        // The same start also sits in the plain started-activity queue; reading it here keeps
        // later reads to new starts only.
        shadowOf(a).getNextStartedActivity();
        assertEquals(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, ask.intent.getAction());
        assertEquals(33, ask.requestCode);
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        // Once permission is granted, a RESULT_OK for that request makes the activity go on to
        // open the APK.
        shadowOf(a).receiveResult(ask.intent, Activity.RESULT_OK, null);
        assertView(opened(a), "application/vnd.android.package-archive", "app.apk");

        tap(a, "paper.pdf");
        // This test registers no PDF viewer, so nothing starts and a toast explains why.
        assertEquals(null, shadowOf(a).getNextStartedActivity());
        assertEquals("There is no app to handle this type of file", ShadowToast.getTextOfLatestToast());
        tap(a, "notes.txt");
        assertView(opened(a), "text/plain", "notes.txt");
    }

    // ---- helpers ----

    private StorageActivity open(String type, String folder, String file) throws Exception {
        // Extras are only added when given, so callers can pass null to leave the folder or file
        // unset.
        Intent intent = new Intent(app, StorageActivity.class);
        intent.putExtra("TYPE", type);
        if (folder != null) intent.putExtra("FOlDER_PATH", folder);
        if (file != null) intent.putExtra("FILE_PATH", file);
        StorageActivity a = Robolectric.buildActivity(StorageActivity.class, intent).setup().get();
        // Waits for the initial listing so the returned activity already shows its rows.
        settle();
        return a;
    }

    /** Lets the background tasks and the main looper run until both are idle. */
    static void settle() throws InterruptedException {
        // Up to 2000 rounds with 5 ms sleeps; the looper is drained before each check so results
        // that finished tasks posted get shown, and both the counter and the looper must be idle
        // to return.
        for (int i = 0; i < 2000; i++) {
            ShadowLooper.idleMainLooper();
            if (RUNNING.get() == 0 && shadowOf(Looper.getMainLooper()).isIdle())
                return;
            Thread.sleep(5);
        }
        throw new AssertionError("background tasks did not finish");
    }

    private static List<String> names(StorageActivity a) {
        // Names of the rows the recycler has bound, in screen order.
        return Screens.rows(a.recycler);
    }

    private static List<String> checked(StorageActivity a) {
        List<String> names = new ArrayList<>();
        // Only bound rows are walked; a checkbox hidden outside selection mode never counts, even
        // if checked.
        for (int i = 0; i < a.recycler.getChildCount(); i++) {
            View row = a.recycler.getChildAt(i);
            android.widget.CheckBox box = row.findViewById(R.id.checkbox);
            if (box.getVisibility() == View.VISIBLE && box.isChecked())
                names.add(text(row, R.id.tv_name));
        }
        return names;
    }

    private static List<String> crumbs(StorageActivity a) {
        // Crumb titles in display order; the root has none.
        List<String> names = new ArrayList<>();
        for (int i = 0; i < a.recycleNav.getChildCount(); i++)
            names.add(text(a.recycleNav.getChildAt(i), R.id.tv_nav_title));
        return names;
    }

    private static View row(StorageActivity a, String name) {
        return Screens.row(a.recycler, name);
    }

    private static String thumb(StorageActivity a, String name) {
        // The controller's string form includes the URI the thumbnail loads.
        com.facebook.drawee.view.SimpleDraweeView view = row(a, name).findViewById(R.id.img_thumbnail);
        return String.valueOf(view.getController());
    }

    private static void tap(StorageActivity a, String name) throws Exception {
        row(a, name).performClick();
        settle();
    }

    /**
     * Takes any Activity, since it only finds a view by id, clicks it and settles.
     */
    private static void click(Activity a, int id) throws Exception {
        a.findViewById(id).performClick();
        settle();
    }

    /** The screen the tap opened, which the user then leaves to come back here. */
    private static Intent opened(StorageActivity a) throws Exception {
        // Files are opened with startActivityForResult; assertNotNull fails when the tap started
        // nothing.
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        assertNotNull(started);
        // Removes the same start from the plain queue so a later read does not see it again.
        shadowOf(a).getNextStartedActivity();
        // Returning RESULT_CANCELED stands for the user coming back, so the activity can handle
        // its result before the next tap.
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        settle();
        return started.intent;
    }

    private static String snackbar(Activity a) {
        // Returns null when no snackbar is showing.
        TextView text = a.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    private static void menu(StorageActivity a, int rowId) throws Exception {
        // Opens the more menu, then clicks the given row in the dialog tagged ToolDialog.
        click(a, R.id.img_more);
        DialogFragment tool = Screens.dialog(a, "ToolDialog");
        tool.getDialog().findViewById(rowId).performClick();
        settle();
    }

    private static void submit(StorageActivity a, String name) throws Exception {
        dialog(a).submit(name);
        settle();
    }

    private static NameDialog dialog(StorageActivity a) {
        // The same tag serves the new-folder, new-file and rename dialogs.
        return new NameDialog(Screens.dialog(a, "NewFolderDialog"));
    }

    /** The name dialog as the user sees it: its field and its submit button. */
    private static final class NameDialog {
        final DialogFragment fragment;

        NameDialog(DialogFragment fragment) {
            assertNotNull(fragment);
            this.fragment = fragment;
        }

        String text() {
            // Reads the name field as shown, e.g. the prefilled name in rename.
            return ((EditText) fragment.getDialog().findViewById(R.id.edt_message)).getText().toString();
        }

        void submit(String name) throws Exception {
            ((EditText) fragment.getDialog().findViewById(R.id.edt_message)).setText(name);
            fragment.getDialog().findViewById(R.id.btn_submit).performClick();
            settle();
        }
    }

    private static void assertView(Intent intent, String type, String name) {
        // Checks the view intent: ACTION_VIEW, the MIME type, a content URI from the file
        // provider, and a path ending in the file name.
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(type, intent.getType());
        assertEquals("content", intent.getData().getScheme());
        assertEquals("com.selvenia.file.manager.provider", intent.getData().getAuthority());
        assertTrue(intent.getData().getPath().endsWith("/" + name));
    }

    /** An installed app with a viewer for PDF files. */
    private void pdfViewer() throws Exception {
        // Registers an activity and an ACTION_VIEW filter for application/pdf; CATEGORY_DEFAULT is
        // needed for implicit intents passed to startActivity to resolve to it.
        ComponentName viewer = new ComponentName("org.example.pdfviewer", "org.example.pdfviewer.ViewActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(viewer);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("application/pdf");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(viewer, filter);
    }

    private boolean inMedia(android.net.Uri uri, String name) {
        // True when MediaStore holds at least one row for that file under Files.
        return Screens.mediaRows(uri, new File(root, "Files/" + name)) > 0;
    }

    private static void zip(File file, String... entries) throws Exception {
        // Each entry's content is its own name's bytes; a name with '/' such as in/a.txt becomes a
        // file in a subfolder when extracted.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
            for (String entry : entries) {
                out.putNextEntry(new ZipEntry(entry));
                out.write(entry.getBytes());
                out.closeEntry();
            }
        }
    }
}
