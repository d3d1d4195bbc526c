/*
 * Starts loading installed apps in the background for an app-list fragment; AppLoadTask fills apps
 * with the result.
 */
package app.ui.apps.fragment.listener;

import android.os.AsyncTask;

import app.model.AppInfo;
import app.ui.ads.BasePresenter;

import com.selvenia.file.manager.ui.apps.fragment.AppFragment;

import java.util.List;

public class AppListPresenter extends BasePresenter<AppListCallback> implements AppListView {

    public List<AppInfo> apps;

    public void loadApps(int type) {
        // Shows the refresh spinner first; view must be an AppFragment.
        if (((AppFragment) view).swipe != null)
            ((AppFragment) view).swipe.setRefreshing(true);
        // The thread pool lets loads run in parallel instead of queuing.
        new AppLoadTask(this, type).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }


}
