/*
 * When the audio player dialog is cancelled, clicks on the storage activity are enabled again.
 */
package app.storage.listener;

import com.selvenia.file.manager.ui.media.audio.PlayAudioDialog;
import com.selvenia.file.manager.ui.storage.StorageActivity;

public class PlayAudioCancelListener implements PlayAudioDialog.CancelListener {
    public final StorageActivity activity;

    public PlayAudioCancelListener(StorageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void cancel() {
        StorageActivity.setClickable(activity, true);
    }
}
