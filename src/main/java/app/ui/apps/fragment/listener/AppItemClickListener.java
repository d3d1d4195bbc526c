/*
 * Click handler for one app-list row. It captures the row's AppInfo and position when it is built
 * and reports them to the adapter's host fragment.
 */
package app.ui.apps.fragment.listener;

import android.view.View;

import app.model.AppInfo;

import com.selvenia.file.manager.ui.apps.fragment.AppAdapter;
import com.selvenia.file.manager.ui.apps.fragment.AppFragment;

public class AppItemClickListener implements View.OnClickListener {

        public final AppAdapter adapter;
        public final AppInfo app;
        public final int position;

        public AppItemClickListener(AppAdapter adapter, AppInfo app, int position) {
            this.adapter = adapter;
            this.app = app;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // A null host drops the click; the cast requires the host to be an AppFragment.
            if (adapter.host != null) {
                ((AppFragment) adapter.host).onAppClicked(app, position);
            }
        }
}
