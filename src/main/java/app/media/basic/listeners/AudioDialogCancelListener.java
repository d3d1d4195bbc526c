/*
 * Lets the media activity accept clicks again once the audio-playing dialog is cancelled.
 */
package app.media.basic.listeners;

import com.selvenia.file.manager.ui.media.audio.PlayAudioDialog;
import com.selvenia.file.manager.ui.media.basicMedia.MediaActivity;

public class AudioDialogCancelListener implements PlayAudioDialog.CancelListener {

    public final MediaActivity activity;

    public AudioDialogCancelListener(MediaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void cancel() {
        // The static setter takes the activity as its first argument and switches its click flag
        // back to true.
        MediaActivity.setCanClicked(activity, true);
    }
}
