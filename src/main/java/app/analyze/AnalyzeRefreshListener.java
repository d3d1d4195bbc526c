/*
 * Handles swipe-to-refresh on the analyze screen. It shows the spinner, then asks the child
 * fragments in the large-file and cache frames to reload themselves.
 */
package app.analyze;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.fragment.app.FragmentManager;

import com.selvenia.file.manager.R;
import com.selvenia.file.manager.ui.main.analyze.AnalyzeFragment;

public class AnalyzeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final AnalyzeFragment fragment;

    public AnalyzeRefreshListener(AnalyzeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // The spinner is only switched on here; nothing in this class turns it off again.
        fragment.swipe.setRefreshing(true);
        FragmentManager supportFragmentManager = fragment.getChildFragmentManager();
        // Each frame is looked up in the child fragment manager. An empty frame gives null and is
        // skipped, and a fragment found there must implement RefreshCallback for this cast to
        // succeed.
        AnalyzeFragment.RefreshCallback refreshCallback = (AnalyzeFragment.RefreshCallback) supportFragmentManager.findFragmentById(R.id.frame_large_file);
        if (refreshCallback != null) {
            refreshCallback.refresh();
        }
        AnalyzeFragment.RefreshCallback refreshCallback2 = (AnalyzeFragment.RefreshCallback) supportFragmentManager.findFragmentById(R.id.frame_cache);
        if (refreshCallback2 != null) {
            refreshCallback2.refresh();
        }
    }
}
