/*
 * On a debounced tap, opens StorageActivity with TYPE set to Main Storage and request code 101,
 * then asks the host to show an interstitial.
 */
package app.home.listeners;

import android.content.Intent;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.selvenia.file.manager.ui.main.home.HomeFragment;
import com.selvenia.file.manager.ui.main.home.HomeFragment_ViewBinding;
import com.selvenia.file.manager.ui.storage.StorageActivity;

public class MainStorageClickListener extends DebouncingOnClickListener {
    public final HomeFragment fragment;

    public MainStorageClickListener(HomeFragment_ViewBinding binding, HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        // needsRefresh is cleared before the launch, so taps that arrive while it is false are
        // ignored.
        if (fragment.needsRefresh) {
            fragment.needsRefresh = false;
            Intent intent = new Intent(fragment.host, StorageActivity.class);
            intent.putExtra("TYPE", "Main Storage");
            fragment.startActivityForResult(intent,101,null);
            // Errors from the interstitial are swallowed and do not affect the activity already
            // started.
            try {
                fragment.host.showInterstitial(false);
            } catch (Exception ignored) {
            }
        }
    }
}
