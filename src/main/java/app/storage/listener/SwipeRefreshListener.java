/*
 * Answers a pull-to-refresh gesture by turning the refresh indicator off straight away; no reload
 * is started from here.
 */
package app.storage.listener;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selvenia.file.manager.ui.storage.StorageActivity;

public class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final StorageActivity activity;

    public SwipeRefreshListener(StorageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.swipe.setRefreshing(false);
    }
}
