/*
 * Runs one cache scan over a list of installed apps, skipping this app and system apps. For each
 * remaining app, it asks `StorageStatsManager` for the app's cache bytes on every storage volume
 * and records nonzero results in the shared `CacheScanState`. After the loop, it sends the
 * completion broadcast once, whatever was found.
 */
package app.cache.scan;

import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Process;
import android.os.UserHandle;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;

import app.model.AppInfo;
import app.storage.util.StorageUtils;

import com.selvenia.file.manager.App;

import java.io.IOException;
import java.util.List;
import java.util.UUID;

public class PackageCacheTask implements Runnable {
    public final CacheScanState scanState;
    /**
     * A raw list; each element is cast to `ApplicationInfo`, so any other element type throws
     * `ClassCastException`.
     */
    public final List apps;

    public PackageCacheTask(CacheScanState scanState, List apps) {
        this.scanState = scanState;
        this.apps = apps;
    }

    @Override
    public void run() {
        for (Object obj : apps) {
            ApplicationInfo appInfo = (ApplicationInfo) obj;
            // This app's own package is left out of the scan.
            if (App.getInstance().getPackageName().equals(appInfo.packageName)) {
                continue;
            }
            // Skip system apps
            if ((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                continue;
            }

            // The services and volume list are fetched again for each app; they do not depend on
            // the app.
            StorageStatsManager storageStatsManager =
                    (StorageStatsManager) App.getInstance().getSystemService(Context.STORAGE_STATS_SERVICE);
            StorageManager storageManager = (StorageManager) App.getInstance().getSystemService(Context.STORAGE_SERVICE);
            List<StorageVolume> storageVolumes = storageManager.getStorageVolumes();
            UserHandle userHandle = Process.myUserHandle();
            // Each volume is queried on its own, so an app with cache on two volumes is added
            // twice, as two separate `AppInfo` entries.
            for (StorageVolume volume : storageVolumes) {
                String uuidStr = volume.getUuid();
                try {
                    // A null volume UUID is the primary storage, which StorageStatsManager
                    // addresses as UUID_DEFAULT; a card's short id is no UUID and is skipped.
                    UUID uuid = uuidStr == null ? StorageManager.UUID_DEFAULT : UUID.fromString(uuidStr);
                    StorageStats stats = storageStatsManager.queryStatsForPackage(uuid, appInfo.packageName, userHandle);
                    long cacheSize = stats.getCacheBytes();
                    AppInfo info = new AppInfo(appInfo);
                    // Zero-cache results are dropped, so `results` holds only apps that have
                    // something to clear.
                    if (cacheSize > 0) {
                        // The total and the app entry both take the same byte count; for example,
                        // 2048 bytes adds 2048 to the total and sets `cacheSizeText` from it.
                        scanState.totalCacheSize += stats.getCacheBytes();
                        info.cacheSize = stats.getCacheBytes();
                        info.cacheSizeText = StorageUtils.formatFileSize(stats.getCacheBytes());
                        scanState.results.add(info);
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException | IllegalArgumentException e) {
                    // A volume whose id is not a UUID, or a failed query, is printed and skipped,
                    // and the loop moves to the next volume.
                    e.printStackTrace();
                }
            }
        }

        // Sent after every app and volume is done, with no count check, unlike the observer path.
        scanState.sendCompletionBroadcast();
    }
}
