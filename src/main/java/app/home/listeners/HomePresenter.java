/*
 * Loads the home screen's storage figures through StorageStatsTask on the AsyncTask thread pool
 * and writes them into the attached HomeFragment's text views when the task finishes. During its
 * background work the task calls saveMainPath and saveSdPath on this presenter, storing the
 * detected volume paths in shared preferences.
 */
package app.home.listeners;

import android.os.AsyncTask;

import app.cache.model.CacheReport;
import app.prefs.PrefsManager;
import app.ui.ads.BasePresenter;

import com.selvenia.file.manager.ui.main.home.HomeFragment;

public class HomePresenter extends BasePresenter<HomeView> implements HomeContract {

    public void refreshStats() {
        // Precondition: a HomeFragment must be attached here, because hasView is checked only
        // inside the callback.
        HomeFragment fragment = (HomeFragment)this.view;
        // The spinner is turned on only after a first load has succeeded, since hasLoaded is set
        // at the end of the callback.
        if (fragment.swipe != null && fragment.hasLoaded) {
            fragment.swipe.setRefreshing(true);
        }
        new StorageStatsTask(this, (report) -> {
            // The view may detach while the task runs, so the callback checks again and reads the
            // current view rather than reusing fragment.
            if (!hasView()) return;
            HomeFragment attached = (HomeFragment)this.view;
            if (attached.swipe != null && attached.hasLoaded) {
                attached.swipe.setRefreshing(false);
            }

            // A failed load gives no report, and the figures shown stay as they were.
            if (report == null) return;
            attached.tvStatusPhoto.setText(report.photos.displayText());
            attached.tvStatusMusic.setText(report.music.displayText());
            attached.tvStatusVideo.setText(report.videos.displayText());
            attached.tvStatusDocument.setText(report.documents.displayText());
            attached.tvStatusDownload.setText(report.downloads.displayText());
            attached.tvStatusMainStorage.setText(report.internalSize.toDisplayString());
            attached.tvStatusSd.setText(report.externalSize.toDisplayString());
            attached.showStorageStatus(report);
            attached.hasLoaded = true;
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * apply saves in the background; StorageStatsTask calls this only when a second storage volume
     * exists.
     */
    public final void saveSdPath(String path) {
        PrefsManager.getInstance().preferences.edit().putString("sd.path.sharedPreferences", path).apply();
    }

    public final void saveMainPath(String path) {
        PrefsManager.getInstance().preferences.edit().putString("main.path.sharedPreferences", path).apply();
    }

    /**
     * Called on the main thread from onPostExecute; a null report means the background work
     * failed.
     */
    interface StatsCallback {
        void onStatsLoaded(CacheReport stats);
    }
}
