/*
 * When the audio playback dialog is cancelled, makes the large-file fragment interactive again by
 * calling the static LargeFileFragment.setInteractive with true.
 */
package app.analyze.largeFile.listeners;

import com.selvenia.file.manager.ui.main.analyze.largeFile.LargeFileFragment;
import com.selvenia.file.manager.ui.media.audio.PlayAudioDialog;

public class PlayAudioCancelListener implements PlayAudioDialog.CancelListener {
    public final LargeFileFragment fragment;

    public PlayAudioCancelListener(LargeFileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void cancel() {
        LargeFileFragment.setInteractive(fragment, true);
    }
}
