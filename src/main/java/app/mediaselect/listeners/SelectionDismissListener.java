package app.mediaselect.listeners;

import android.content.DialogInterface;

import app.util.ColorUtils;

import com.selvenia.file.manager.ui.media.selectMedia.MediaSecondActivity;

import java.util.List;

/**
 * When the dialog closes by any route, the list goes through clearSelection and the adapter is
 * refreshed.
 */
public class SelectionDismissListener implements DialogInterface.OnDismissListener {
    public final MediaSecondActivity activity;
    public final List files;

    public SelectionDismissListener(MediaSecondActivity mediaSecondActivity, List list) {
        this.activity = mediaSecondActivity;
        this.files = list;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        ColorUtils.clearSelection(this.files);
        MediaSecondActivity.getAdapter(this.activity).notifyDataSetChanged();
    }
}
