/*
 * Turns a swipe-to-refresh gesture into a presenter reload, which shows loading and starts a new
 * AlbumLoadTask; the refresh indicator itself is not stopped here.
 */
package app.mediaselect.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selvenia.file.manager.ui.media.selectMedia.MediaSecondActivity;

public class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final MediaSecondActivity activity;

    public RefreshListener(MediaSecondActivity mediaSecondActivity) {
        this.activity = mediaSecondActivity;

    }
    @Override
    public void onRefresh() {
        ((MediaSecondPresenter) MediaSecondActivity.getPresenter(this.activity)).reloadFiles();
    }
}
