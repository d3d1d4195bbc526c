/*
 * Starts a cache-size scan over every installed application and records progress in a shared
 * CacheScanState. On Android O and later it hands the whole app list to a PackageCacheTask run on
 * AsyncTask's executor. On older releases it calls PackageManager.getPackageSizeInfo by reflection
 * once per app, each with its own CacheSizeObserver writing into the same state.
 */
package app.cache.ui.cache;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;

import android.content.pm.IPackageStatsObserver;

import app.cache.scan.CacheScanState;
import app.cache.scan.CacheSizeObserver;
import app.cache.scan.PackageCacheTask;
import app.model.AppInfo;
import app.ui.ads.BasePresenter;

import com.selvenia.file.manager.App;

import java.lang.reflect.Method;
import java.util.List;

public class CachePresenter extends BasePresenter<CacheView> implements CachePresenterContract {

    /**
     * Shared with every task and observer that loadCacheSizes creates, and read after the load
     * broadcast; each scan resets its fields instead of replacing the object.
     */
    public CacheScanState cacheStats = new CacheScanState();

    /**
     * Load total sizes of cache folder for each package.
     */
    public void loadCacheSizes() {

        // this.view is used without a hasView check, so this must only be called while a view is
        // attached.
        this.view.showProgress();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            cacheStats.totalCacheSize = 0;
            cacheStats.results.clear();
            List<ApplicationInfo> installedApps = App.getInstance().getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA);
            AsyncTask.execute(new PackageCacheTask(cacheStats, installedApps));
        } else {
            cacheStats.totalCacheSize = 0;
            cacheStats.scannedCount = 0;
            cacheStats.results.clear();

            PackageManager manager = App.getInstance().getPackageManager();
            List<ApplicationInfo> apps = manager.getInstalledApplications(PackageManager.GET_META_DATA);

            // totalCount is set before any lookup starts, so the completion check below has its
            // target.
            cacheStats.totalCount = apps.size();

            for (int i = 0; i < apps.size(); i++) {
                ApplicationInfo info = apps.get(i);
                AppInfo appInfo = new AppInfo(info);

                // Use reflection to obtain package cache
                try {
                    // The method is looked up by name because it is reached through reflection,
                    // not a direct call.
                    Method method = manager.getClass().getMethod("getPackageSizeInfo", String.class, IPackageStatsObserver.class);
                    CacheSizeObserver observer = new CacheSizeObserver(this.cacheStats, appInfo);
                    method.invoke(manager, new Object[]{appInfo.packageName, observer});
                } catch (Exception e) {
                    e.printStackTrace();

                    // A failed lookup still counts as scanned, or the count would stop short of
                    // totalCount and no completion broadcast would be sent.
                    cacheStats.scannedCount++;

                    if (cacheStats.scannedCount == cacheStats.totalCount) /* Scanning is complete */ {
                        cacheStats.sendCompletionBroadcast();
                    }
                }
            }
        }
    }
}
