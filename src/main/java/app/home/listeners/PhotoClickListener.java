/*
 * On a debounced tap, opens MediaSecondActivity rather than MediaActivity for the photo category,
 * with request code 101, then asks the host to show an interstitial.
 */
package app.home.listeners;

import android.content.Intent;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.selvenia.file.manager.ui.main.home.HomeFragment;
import com.selvenia.file.manager.ui.main.home.HomeFragment_ViewBinding;
import com.selvenia.file.manager.ui.media.selectMedia.MediaSecondActivity;

public class PhotoClickListener extends DebouncingOnClickListener {
    public final HomeFragment fragment;

    public PhotoClickListener(HomeFragment_ViewBinding binding, HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        // A launch needs needsRefresh to be true, and the flag is reset at once, so a double tap
        // starts one activity.
        if (fragment.needsRefresh) {
            fragment.needsRefresh = false;
            Intent intent = new Intent(fragment.host, MediaSecondActivity.class);
            // 8 matches the category StorageStatsTask loads into photos.
            intent.putExtra("FILE_TYPE", 8);
            fragment.startActivityForResult(intent,101,null);
            // Any exception from showInterstitial is caught and ignored.
            try {
                fragment.host.showInterstitial(false);
            } catch (Exception ignored) {
            }
        }
    }
}
