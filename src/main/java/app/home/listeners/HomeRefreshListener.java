/*
 * Reloads the home storage figures on pull-to-refresh by taking the fragment's presenter and
 * calling HomePresenter.refreshStats, which turns the swipe spinner on and off itself.
 */
package app.home.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selvenia.file.manager.ui.main.home.HomeFragment;

public class HomeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final HomeFragment fragment;

    public HomeRefreshListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        ((HomePresenter) HomeFragment.getPresenter(fragment)).refreshStats();
    }
}
