package app.media.basic.listeners;

import android.content.DialogInterface;

import app.util.ColorUtils;

import com.selvenia.file.manager.ui.media.basicMedia.MediaActivity;

import java.util.List;

/**
 * Whenever the dialog closes, the items go through clearSelection and the adapter is redrawn to
 * match.
 */
public class DismissRefreshListener implements DialogInterface.OnDismissListener {

    public final MediaActivity activity;
    public final List items;

    public DismissRefreshListener(MediaActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        ColorUtils.clearSelection(items);
        MediaActivity.getAdapter(activity).notifyDataSetChanged();
    }
}
