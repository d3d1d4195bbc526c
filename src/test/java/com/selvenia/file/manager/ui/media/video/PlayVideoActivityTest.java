/*
 * Robolectric tests for the video player screen, which open it with the same three extras the
 * media lists send. The open helper makes three video files, builds a FileItem for each, starts
 * the player at the given position and runs the main looper once. The first test drives playback,
 * the title, the controller's next button, full screen and back. The second stops and restarts the
 * activity and checks where playback resumes.
 */
package com.selvenia.file.manager.ui.media.video;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.WindowManager;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.UnrecognizedInputFormatException;
import com.selvenia.file.manager.Device;
import com.selvenia.file.manager.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.model.FileItem;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class PlayVideoActivityTest {

    /**
     * Filled by open, which each test calls once, so the list holds the three videos in file
     * order.
     */
    private final List<FileItem> videos = new ArrayList<>();

    /** Opens the player as the media lists do: VIDEO, its POSITION in the list, LIST_VIDEO. */
    private ActivityController<PlayVideoActivity> open(int position) {
        Device.prepare();
        for (String name : new String[]{"one.mp4", "two.mp4", "three.mp4"}) {
            File file = Device.file("Movies/" + name, 2000);
            FileItem item = new FileItem();
            // The full path goes into displayName; the player is expected to use it as the tag of
            // each media item.
            item.displayName = file.getPath();
            item.title = name;
            item.iconRes = 14;
            videos.add(item);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayVideoActivity.class);
        intent.putExtra("VIDEO", videos.get(position).toString());
        intent.putExtra("POSITION", position);
        intent.putExtra("LIST_VIDEO", FileItem.listToJson(videos));
        // setup() takes the activity to resumed, and idling the main looper runs the work it
        // posted while starting.
        ActivityController<PlayVideoActivity> controller = Robolectric.buildActivity(PlayVideoActivity.class, intent).setup();
        ShadowLooper.idleMainLooper();
        return controller;
    }

    @Test
    public void playsListFromPositionWithPlayPauseFullScreenTitleAndBack() throws Exception {
        PlayVideoActivity activity = open(1).get();
        SimpleExoPlayer player = activity.player;
        // The whole list is handed to the player, which starts at the window given by POSITION,
        // here 1.
        assertEquals(3, player.getMediaItemCount());
        assertEquals(1, player.getCurrentWindowIndex());
        assertEquals(videos.get(1).displayName, player.getCurrentMediaItem().playbackProperties.tag);
        // The file is found and read; its zero bytes are no media, which the player reports.
        for (int i = 0; i < 300 && player.getPlayerError() == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(Player.STATE_IDLE, player.getPlaybackState());
        assertTrue(player.getPlayerError().getSourceException() instanceof UnrecognizedInputFormatException);
        // playWhenReady stays true after the error, so the tap below is the first thing that
        // pauses.
        assertTrue(player.getPlayWhenReady());
        assertEquals("two.mp4", activity.tvTitle.getText().toString());

        // A tap on the video pauses it, a second tap plays it again.
        activity.playerView.performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(player.getPlayWhenReady());
        activity.playerView.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(player.getPlayWhenReady());

        // The controller's next button changes the video, and the title follows.
        activity.playerView.findViewById(com.google.android.exoplayer2.ui.R.id.exo_next).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(2, player.getCurrentWindowIndex());
        assertEquals("three.mp4", activity.tvTitle.getText().toString());

        // Full screen: landscape without the status bar; a second tap gives both back.
        activity.findViewById(R.id.img_full_screen).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
        // A non-zero result of the mask means FLAG_FULLSCREEN is set on the window.
        assertNotEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity.findViewById(R.id.img_full_screen).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.getRequestedOrientation());
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);

        activity.findViewById(R.id.img_back).performClick();
        // The back image finishes the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void leavingAndComingBackRestartsAtTheVideoReached() {
        ActivityController<PlayVideoActivity> controller = open(0);
        PlayVideoActivity activity = controller.get();
        // next() moves from window 0 to window 1, and the title follows the new item.
        activity.player.next();
        ShadowLooper.idleMainLooper();
        assertEquals("two.mp4", activity.tvTitle.getText().toString());

        controller.pause().stop();
        // Stopping the activity releases the player and clears the field.
        assertNull(activity.player);
        controller.restart().start().resume();
        ShadowLooper.idleMainLooper();
        assertEquals(3, activity.player.getMediaItemCount());
        // The rebuilt player holds all three items again and starts at window 1, the video reached
        // before the stop.
        assertEquals(1, activity.player.getCurrentWindowIndex());
    }
}
