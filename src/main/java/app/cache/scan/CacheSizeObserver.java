/*
 * Receives one package's stats callback, adds that app's cache size to the shared scan state, and
 * sends the completion broadcast once the expected number of callbacks has arrived.
 */
package app.cache.scan;

import android.content.pm.PackageStats;
import android.os.RemoteException;

import app.model.AppInfo;
import app.storage.util.StorageUtils;

public class CacheSizeObserver extends CacheScanState.ScanObserver {
    public final CacheScanState scanState;
    public final AppInfo appInfo;

    public CacheSizeObserver(CacheScanState scanState, AppInfo appInfo) {
        // `ScanObserver` is an inner class, so its constructor needs an enclosing
        // `CacheScanState`, given by this qualified `super` call.
        scanState.super(null);
        this.scanState = scanState;
        this.appInfo = appInfo;
    }

    @Override
    public void onGetStatsCompleted(PackageStats pStats, boolean succeeded) throws RemoteException {
        // Every callback is counted, whatever the cache size, so the total can be reached even if
        // apps have no cache.
        scanState.scannedCount++;
        long cacheSize = pStats.cacheSize;

        if (cacheSize > 0) {
            scanState.totalCacheSize += cacheSize;
            appInfo.cacheSize = cacheSize;
            appInfo.cacheSizeText = StorageUtils.formatFileSize(cacheSize);
            scanState.results.add(appInfo);
        }

        // With the default `totalCount` of 10000, the broadcast is sent only on the ten-thousandth
        // callback.
        if (scanState.scannedCount == scanState.totalCount) {
            scanState.sendCompletionBroadcast();
        }
    }
}
