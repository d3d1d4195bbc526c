/*
 * Starts uninstalling the app selected in AppFragment, asking the host for REQUEST_DELETE_PACKAGES
 * first on newer Android versions.
 */
package app.ui.apps.fragment.listener;

import android.Manifest;
import android.os.Build;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.selvenia.file.manager.ui.apps.fragment.AppFragment;
import com.selvenia.file.manager.ui.apps.fragment.AppFragment_ViewBinding;

public class UninstallClickListener extends DebouncingOnClickListener {
    public final AppFragment fragment;

    public UninstallClickListener(AppFragment_ViewBinding binding, final AppFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        // When nothing is selected, the tap does nothing.
        if (fragment.selectedItem != null) {
            // Greater than O means API 27 and above; API 26 and below skip the permission step.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
                if (!fragment.host.hasPermission(Manifest.permission.REQUEST_DELETE_PACKAGES)) {
                    // This tap ends after requesting the permission with code 101; the uninstall
                    // opens here only once the permission is already held.
                    fragment.host.requestPermissionsCompat(new String[]{Manifest.permission.REQUEST_DELETE_PACKAGES}, 101);
                } else {
                    fragment.openUninstallIntent();
                }
            } else {
                fragment.openUninstallIntent();
            }
        }
    }
}
