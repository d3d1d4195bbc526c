/*
 * Shares the app's web store link, made of a string resource plus the package name, as plain text
 * through an ACTION_SEND intent.
 */
package app.menu.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.selvenia.file.manager.R;
import com.selvenia.file.manager.ui.main.menu.MenuFragment;
import com.selvenia.file.manager.ui.main.menu.MenuFragment_ViewBinding;

public class ShareAppClickListener extends DebouncingOnClickListener {
    private final MenuFragment fragment;

    public ShareAppClickListener(MenuFragment_ViewBinding binding, MenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        Context context = fragment.host;
        final String appPackageName = context.getPackageName();
        final String shareContent = context.getResources().getString(R.string.app_google_play_store_link) + appPackageName;
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareContent);
        sendIntent.setType("text/plain");
        // The intent starts only when some activity resolves it, which avoids
        // ActivityNotFoundException. With no app able to receive the share, the click does
        // nothing.
        if (sendIntent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(sendIntent);
        }
    }
}
