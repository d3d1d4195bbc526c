/*
 * Passes a debounced tap on an app-list view to AppAdapter.onViewClicked.
 */
package app.ui.apps.fragment.listener;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.selvenia.file.manager.ui.apps.fragment.AppAdapter;
import com.selvenia.file.manager.ui.apps.fragment.AppAdapter_ViewBinding;

public class ViewClickListener extends DebouncingOnClickListener {
        public final AppAdapter adapter;

        public ViewClickListener(AppAdapter_ViewBinding binding, final AppAdapter adapter) {
            super();
            this.adapter = adapter;
        }

        @Override
        public void doClick(View view) {
            // No view or position is passed along; the adapter decides what the tap means.
            adapter.onViewClicked();
        }
}
