/*
 * Opens the app list activity from the home screen on a debounced tap, with TYPE set to External
 * and request code 101, then asks the host activity to show an interstitial.
 */
package app.home.listeners;

import android.content.Intent;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.selvenia.file.manager.ui.apps.AppActivity;
import com.selvenia.file.manager.ui.main.home.HomeFragment;
import com.selvenia.file.manager.ui.main.home.HomeFragment_ViewBinding;

public class AppsClickListener extends DebouncingOnClickListener {
    public final HomeFragment fragment;

    public AppsClickListener(HomeFragment_ViewBinding binding, HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        // needsRefresh gates the launch and is cleared before starting, so further taps do nothing
        // while it stays false; nothing in this listener sets it back.
        if (fragment.needsRefresh) {
            fragment.needsRefresh = false;
            Intent intent = new Intent(fragment.host, AppActivity.class);
            intent.putExtra("TYPE", "External");
            fragment.startActivityForResult(intent,101,null);
            // Any exception from showInterstitial is ignored, so the activity launch already made
            // still stands.
            try {
                fragment.host.showInterstitial(false);
            } catch (Exception ignored) {
            }
        }
    }
}
