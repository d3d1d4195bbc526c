/*
 * Dismisses the audio dialog when the bound view is clicked. The ButterKnife debouncing base class
 * filters rapid repeat clicks before doClick runs, so a quick double tap still dismisses only
 * once.
 */
package app.audio.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.selvenia.file.manager.ui.media.audio.PlayAudioDialog;
import com.selvenia.file.manager.ui.media.audio.PlayAudioDialog_ViewBinding;

public class DialogDismissListener extends DebouncingOnClickListener {
    private final PlayAudioDialog dialog;

    public DialogDismissListener(PlayAudioDialog_ViewBinding binding, PlayAudioDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public void doClick(View v) {
        dialog.dismiss();
    }
}
