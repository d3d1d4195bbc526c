/*
 * Opens the app's store page for rating, with the link built from a string resource followed by
 * the package name. The market link is tried first, and if no activity handles it, the web store
 * link is opened instead.
 */
package app.menu.listeners;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.selvenia.file.manager.R;
import com.selvenia.file.manager.ui.main.menu.MenuFragment;
import com.selvenia.file.manager.ui.main.menu.MenuFragment_ViewBinding;

public class RateAppClickListener extends DebouncingOnClickListener {
    private final MenuFragment fragment;

    public RateAppClickListener(MenuFragment_ViewBinding binding, MenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        final Context context = fragment.host;
        final String appPackageName = context.getPackageName();
        try {
            // FLAG_ACTIVITY_NEW_TASK lets the intent start from the host context even when that
            // context is not an activity.
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(context.getResources().getString(R.string.app_market_link) + appPackageName)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException anfe) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(context.getResources().getString(R.string.app_google_play_store_link) + appPackageName)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
