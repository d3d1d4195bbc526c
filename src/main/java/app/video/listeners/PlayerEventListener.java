/*
 * Listens to ExoPlayer events for PlayVideoActivity. Every callback except onPositionDiscontinuity
 * passes straight to the interface's default method. onPositionDiscontinuity reads the player's
 * current window index and copies it into the activity's currentIndex, then shows the matching
 * entry's title in tvTitle. The activity's currentIndex and videos list are therefore shared state
 * between this listener and the activity.
 */
package app.video.listeners;

import com.selvenia.file.manager.ui.media.video.PlayVideoActivity;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

public class PlayerEventListener implements Player.EventListener {
    /**
     * The activity that supplies the player through PlayVideoActivity.getPlayer and whose
     * currentIndex, videos and tvTitle fields this listener reads and writes.
     */
    public final PlayVideoActivity activity;

    public PlayerEventListener(PlayVideoActivity activity) {
        this.activity = activity;
    }

    /**
     * Each override from here to onIsPlayingChanged only calls the interface default, so only
     * onPositionDiscontinuity changes any activity state.
     */
    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
        Player.EventListener.super.onTimelineChanged(timeline, manifest, reason);
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        Player.EventListener.super.onTracksChanged(trackGroups, trackSelections);
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        Player.EventListener.super.onLoadingChanged(isLoading);
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        Player.EventListener.super.onPlaybackParametersChanged(playbackParameters);
    }

    @Override
    public void onSeekProcessed() {
        Player.EventListener.super.onSeekProcessed();
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        Player.EventListener.super.onShuffleModeEnabledChanged(shuffleModeEnabled);
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
        Player.EventListener.super.onRepeatModeChanged(repeatMode);
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        Player.EventListener.super.onPlayerError(error);
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        Player.EventListener.super.onPlayerStateChanged(playWhenReady, playbackState);
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        Player.EventListener.super.onIsPlayingChanged(isPlaying);
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
        // When the player moves to another video, show that video's title
        int newPosition = PlayVideoActivity.getPlayer(activity).getCurrentWindowIndex();
        // The first test skips discontinuities that stay on the same item, such as a seek inside
        // one video, so the title is not reset. The second keeps get() inside the videos list. For
        // example, with currentIndex 1 and five videos, a move to window 2 sets currentIndex to 2
        // and shows videos.get(2).title, while a move to window 5 changes nothing.
        if (newPosition != activity.currentIndex && newPosition < activity.videos.size()) {
            // currentIndex is updated before the title is set, so the activity's index and the
            // visible title refer to the same entry.
            activity.currentIndex = newPosition;
            activity.tvTitle.setText(activity.videos.get(newPosition).title);
        }
    }
}
