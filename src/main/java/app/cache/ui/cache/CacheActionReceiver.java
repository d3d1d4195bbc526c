/*
 * Reacts to the cache service's completion broadcasts for one CacheFragment. On a load broadcast
 * it ends the fragment's loading state and the parent's pull-to-refresh spinner, then builds a
 * group from the presenter's CacheScanState and sorts it by size. If the presenter still has a
 * view, it fills the size label and rebuilds the visible list from the full item list. On a clear
 * broadcast it only calls CacheFragment.refreshState.
 */
package app.cache.ui.cache;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.model.AppGroup;
import app.sort.FileSizeComparator;

import com.selvenia.file.manager.R;
import com.selvenia.file.manager.ui.main.analyze.AnalyzeFragment;
import com.selvenia.file.manager.ui.main.analyze.catche.CacheFragment;

import java.util.Collections;

/**
 * Handles the two cache-service broadcasts: load finished refreshes the list, and clear finished
 * hands off to CacheFragment.refreshState.
 */
public class CacheActionReceiver extends BroadcastReceiver {

    /**
     * Fragment whose flags, views and presenter every broadcast reads or updates.
     */
    public final CacheFragment fragment;

    public CacheActionReceiver(CacheFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("com.file.manager.services.completeLoadCache".equals(intent.getAction())) {
            // The load is over, so a later refresh may start another, and clearing is allowed
            // again.
            this.fragment.loading = false;
            this.fragment.hideProgress();
            this.fragment.btnClearCache.setEnabled(true);

            // The parent is cast directly, so a parent of another type throws ClassCastException;
            // a null parent or one not added just skips the spinner reset.
            AnalyzeFragment parentFragment = (AnalyzeFragment) this.fragment.getParentFragment();
            if (parentFragment != null && parentFragment.isAdded()) {
                SwipeRefreshLayout swipe = parentFragment.swipe;
                if (swipe != null) {
                    swipe.setRefreshing(false);
                }
            }

            // The presenter's cacheStats holds the results the scan workers filled in, and
            // createGroup turns them into the group that gives both the title and the app list.
            CachePresenter presenter = (CachePresenter) CacheFragment.getPresenter(this.fragment);
            AppGroup group = presenter.cacheStats.createGroup();
            // Sorting happens before the copy below, so cacheItems and loadedItems both take this
            // order.
            Collections.sort(group.getApps(), new FileSizeComparator(-1));

            // Without an attached view the label and list updates are skipped, though the group is
            // still built.
            if (presenter.hasView()) {
                CacheFragment view = (CacheFragment) presenter.view;
                view.hideProgress();
                view.tvCache.setText(group.getTitle());
                // Compared against the literal size text, so "(Empty)" must match exactly what
                // getTitle returns for no cache.
                if ("(Empty)".equals(group.getTitle())) {
                    view.tvCache.setTextColor(view.getResources().getColor(R.color.fb_light));
                    view.tvCache.setTextSize(14.0F);
                    view.layoutClear.setVisibility(View.GONE);
                } else {
                    view.tvCache.setTextColor(view.getResources().getColor(R.color.fb));
                    view.tvCache.setTextSize(16.0F);
                    view.layoutClear.setVisibility(View.VISIBLE);
                }
                // cacheItems keeps the whole sorted list and loadedItems is rebuilt from it each
                // time.
                view.cacheItems.clear();
                view.cacheItems.addAll(group.getApps());
                view.loadedItems.clear();
                // Expanded list shows up to 10 items, collapsed list shows 2
                if (view.expanded) {
                    // For example, 15 items expanded give items 0 to 9, while 7 items give all 7.
                    if (view.cacheItems.size() <= 10) {
                        view.loadedItems.addAll(view.cacheItems);
                    } else {
                        for (int i = 0; i < 10; i++) {
                            view.loadedItems.add(view.cacheItems.get(i));
                        }
                    }
                } else {
                    // Each guard keeps an empty or one-item list from being indexed past its end.
                    if (view.cacheItems.size() > 0) {
                        view.loadedItems.add(view.cacheItems.get(0));
                    }
                    if (view.cacheItems.size() > 1) {
                        view.loadedItems.add(view.cacheItems.get(1));
                    }
                }
                // Called only after both lists are rebuilt, so the adapter sees a consistent
                // state.
                view.adapter.notifyDataSetChanged();
            }

        } else if ("com.file.manager.services.completeClearCache".equals(intent.getAction()))
            CacheFragment.refreshState(this.fragment);
    }
}
