/*
 * Re-enables clicks on the storage activity whenever the dialog it is attached to is dismissed,
 * for any reason.
 */
package app.storage.listener;

import android.content.DialogInterface;

import com.selvenia.file.manager.ui.storage.StorageActivity;

public class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final StorageActivity activity;

    public DialogDismissListener(StorageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        StorageActivity.setClickable(activity, true);
    }
}
