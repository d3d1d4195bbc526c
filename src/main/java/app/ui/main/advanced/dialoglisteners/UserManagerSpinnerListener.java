/*
 * Keeps the dialog's path in step with the spinner by passing the selected entry of pathList to
 * setPath.
 */
package app.ui.main.advanced.dialoglisteners;

import android.view.View;
import android.widget.AdapterView;

import com.selvenia.file.manager.ui.main.advanced.dialog.UserManagerDialog;

public class UserManagerSpinnerListener implements  AdapterView.OnItemSelectedListener {

    public final UserManagerDialog dialog;

    public UserManagerSpinnerListener(UserManagerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // The spinner position indexes pathList directly, so the spinner's items must follow the
        // same order. When the selection is cleared, the last path stays in place.
        UserManagerDialog.setPath(dialog, dialog.pathList.get(position));
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
