/*
 * Keeps the audio dialog's position and title in step with ExoPlayer when playback jumps to
 * another window, such as when a track ends and the next one begins.
 */
package app.audio.dialog;

import com.selvenia.file.manager.ui.media.audio.PlayAudioDialog;
import com.google.android.exoplayer2.Player;

public class PlayerStateListener implements Player.EventListener {
    private final PlayAudioDialog dialog;

    public PlayerStateListener(PlayAudioDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
        int latestWindowIndex = PlayAudioDialog.getPlayer(dialog).getCurrentWindowIndex();
        // The size check keeps out indexes beyond the dialog's list; for example, window 5 with a
        // four-item list leaves the title unchanged.
        if (latestWindowIndex != dialog.position
                && latestWindowIndex < dialog.audioList.size()) {
            dialog.position = latestWindowIndex;
            dialog.tvTitle.setText(dialog.audioList.get(latestWindowIndex).title);
        }
    }
}
