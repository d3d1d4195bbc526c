/*
 * Checks the audio player dialog opened from a storage list. Each test opens the Download folder
 * in a storage activity holding three zero-filled mp3 files and a pdf, taps a row, and takes the
 * PlayAudioDialog from the activity's fragment manager. The tests cover the playlist, the current
 * track and title, moving to the next track, and closing by the back arrow or back key. They also
 * cover rebuilding the player after the activity stops and starts again. While the dialog is open
 * the activity's clickable flag is false, and open descriptors under /proc/self/fd show whether
 * the track files were released.
 */
package com.selvenia.file.manager.ui.media.audio;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.UnrecognizedInputFormatException;
import com.selvenia.file.manager.Device;
import com.selvenia.file.manager.R;
import com.selvenia.file.manager.ui.storage.StorageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Stream;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class PlayAudioDialogTest {

    /**
     * Path of b.mp3, kept by downloads() for the first test's check against the current media
     * item.
     */
    private File b;

    /** The Download folder with three tracks and a pdf, opened from the home screen's Download tile. */
    private ActivityController<StorageActivity> downloads() throws InterruptedException {
        Device.prepare();
        // Three tracks a, b and c, plus b.pdf, 1000 bytes each; the pdf shares b's base name but
        // is not audio.
        Device.file("Download/a.mp3", 1000);
        b = Device.file("Download/b.mp3", 1000);
        Device.file("Download/c.mp3", 1000);
        Device.file("Download/b.pdf", 1000);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StorageActivity.class);
        intent.putExtra("TYPE", "Download");
        ActivityController<StorageActivity> controller = Robolectric.buildActivity(StorageActivity.class, intent).setup();
        // The rows can arrive after setup, so the looper is idled every 10 ms until four rows are
        // laid out, giving up after 300 rounds, about 3 s.
        for (int i = 0; i < 300 && controller.get().recycler.getChildCount() < 4; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        return controller;
    }

    /** Taps the list row showing the given file name and returns the dialog it opened. */
    private static PlayAudioDialog tap(StorageActivity activity, String name) {
        // Only rows currently laid out are searched; if none shows the name, nothing is clicked
        // and the lookup returns whatever the tag finds, possibly null.
        for (int i = 0; i < activity.recycler.getChildCount(); i++) {
            View row = activity.recycler.getChildAt(i);
            // getText returns a CharSequence, so contentEquals compares its characters, not the
            // object.
            if (name.contentEquals(((TextView) row.findViewById(R.id.tv_name)).getText())) {
                row.performClick();
            }
        }
        ShadowLooper.idleMainLooper();
        return (PlayAudioDialog) activity.getSupportFragmentManager().findFragmentByTag("PlayAudioDialog");
    }

    /** How many files in the folder this process holds open. */
    private static long openFiles(File folder) throws IOException {
        // Canonical because descriptor links resolve to real paths; the trailing slash keeps a
        // sibling folder whose name starts the same from matching.
        String prefix = folder.getCanonicalPath() + "/";
        // Each entry of /proc/self/fd is a symbolic link to what that descriptor holds open, so
        // this count works only on Linux.
        try (Stream<Path> fds = Files.list(Paths.get("/proc/self/fd"))) {
            return fds.filter(fd -> {
                try {
                    return Files.readSymbolicLink(fd).toString().startsWith(prefix);
                } catch (IOException gone) {
                    // A descriptor closed between listing and reading has no link left, and it is
                    // not counted.
                    return false;
                }
            }).count();
        }
    }

    @Test
    public void playsListFromTappedTrackTitleFollowsBackArrowClosesAndListTakesTapsAgain() throws Exception {
        StorageActivity activity = downloads().get();

        PlayAudioDialog dialog = tap(activity, "b.mp3");
        assertTrue(dialog.getDialog().isShowing());
        assertFalse(activity.clickable);
        // The folder's tracks are the playlist, each once, and it plays from the tapped one.
        SimpleExoPlayer player = dialog.player;
        // b.pdf is left out, which leaves three tracks, and the player holds the same three items.
        assertEquals(3, dialog.audioList.size());
        assertEquals(3, player.getMediaItemCount());
        // Index 1 is b.mp3, between a.mp3 and c.mp3, and the item's tag is its file path.
        assertEquals(1, player.getCurrentWindowIndex());
        assertEquals(b.getPath(), player.getCurrentMediaItem().playbackProperties.tag);
        // The file is found and read; its zero bytes are no media, which the player reports.
        for (int i = 0; i < 300 && player.getPlayerError() == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(Player.STATE_IDLE, player.getPlaybackState());
        assertTrue(player.getPlayerError().getSourceException() instanceof UnrecognizedInputFormatException);
        // playWhenReady stays true after the error, and the title still names b.mp3.
        assertTrue(player.getPlayWhenReady());
        assertEquals("b.mp3", dialog.tvTitle.getText().toString());

        // The controller's next button moves to the next track, and the title follows.
        dialog.playerView.findViewById(com.google.android.exoplayer2.ui.R.id.exo_next).performClick();
        ShadowLooper.idleMainLooper();
        // Next moves from index 1 to index 2, c.mp3.
        assertEquals(2, player.getCurrentWindowIndex());
        assertEquals("c.mp3", dialog.tvTitle.getText().toString());

        // The back arrow closes the dialog, releases the player and the tracks, and the list opens
        // tracks again.
        dialog.getView().findViewById(R.id.img_back).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("PlayAudioDialog"));
        assertNull(dialog.player);
        // Zero descriptors under the Download folder means every track file was closed.
        assertEquals(0, openFiles(b.getParentFile()));
        assertTrue(activity.clickable);
        PlayAudioDialog again = tap(activity, "a.mp3");
        assertNotNull(again);
        // A new dialog opened from a.mp3 starts at index 0, so no position carries over from the
        // closed dialog.
        assertEquals(0, again.player.getCurrentWindowIndex());
    }

    @Test
    public void backKeyAlsoClosesAndGivesTapsBack() throws Exception {
        StorageActivity activity = downloads().get();
        PlayAudioDialog dialog = tap(activity, "a.mp3");

        // Sends back straight to the dialog, as the back key would.
        dialog.getDialog().onBackPressed();
        ShadowLooper.idleMainLooper();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("PlayAudioDialog"));
        assertTrue(activity.clickable);
    }

    @Test
    public void leavingAndComingBackRestartsAtTheTrackReached() throws Exception {
        ActivityController<StorageActivity> controller = downloads();
        PlayAudioDialog dialog = tap(controller.get(), "a.mp3");
        // Moves from a.mp3 at index 0 to b.mp3 at index 1 before leaving.
        dialog.player.next();
        ShadowLooper.idleMainLooper();

        controller.pause().stop();
        // Stopping the activity releases the player, while the same dialog object is used again
        // after the restart.
        assertNull(dialog.player);
        controller.restart().start().resume();
        ShadowLooper.idleMainLooper();
        assertEquals(3, dialog.player.getMediaItemCount());
        // The rebuilt player holds all three tracks again and resumes at index 1, b.mp3, not at
        // the track first tapped.
        assertEquals(1, dialog.player.getCurrentWindowIndex());
        assertEquals("b.mp3", dialog.tvTitle.getText().toString());
    }
}
