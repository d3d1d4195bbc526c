/*
 * Re-enables input on the media screen once the audio dialog is cancelled, by passing true to
 * MediaSecondActivity's static setCanClick helper for the stored activity.
 */
package app.mediaselect.listeners;

import com.selvenia.file.manager.ui.media.audio.PlayAudioDialog;
import com.selvenia.file.manager.ui.media.selectMedia.MediaSecondActivity;

public class AudioDialogCancelListener implements PlayAudioDialog.CancelListener{
    public final MediaSecondActivity activity;

    public AudioDialogCancelListener(MediaSecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public void cancel() {
        // Runs each time the dialog reports a cancel, so repeated cancels just pass true again.
        MediaSecondActivity.setCanClick(activity, true);
    }
}
