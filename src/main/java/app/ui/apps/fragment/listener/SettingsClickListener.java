/*
 * Opens the system app-details settings screen for the app currently selected in AppFragment.
 */
package app.ui.apps.fragment.listener;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.selvenia.file.manager.ui.apps.fragment.AppFragment;
import com.selvenia.file.manager.ui.apps.fragment.AppFragment_ViewBinding;

public class SettingsClickListener extends DebouncingOnClickListener {
    public final AppFragment fragment;

    public SettingsClickListener(AppFragment_ViewBinding binding, final AppFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        // When nothing is selected, the tap does nothing.
        if (fragment.selectedItem != null) {
            // The settings action expects a package: URI, such as package:com.example.app.
            Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + fragment.selectedItem.packageName));
            // Request code 1007 identifies this return in the fragment's onActivityResult.
            fragment.startActivityForResult(intent, 1007);
        }
    }
}
