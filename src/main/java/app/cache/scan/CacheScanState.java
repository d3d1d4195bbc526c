/*
 * Collects the results of one app-cache scan: a running total, the apps found with cache, and a
 * scanned count checked against an expected total. Scanners add to these public fields, then
 * `createGroup` packs the results for display and `sendCompletionBroadcast` signals that loading
 * is over.
 */
package app.cache.scan;

import android.content.Context;
import android.content.Intent;
import android.content.pm.IPackageStatsObserver;

import app.model.AppGroup;
import app.model.AppInfo;
import app.storage.util.StorageUtils;

import com.selvenia.file.manager.App;

import java.util.ArrayList;
import java.util.List;

public class CacheScanState {

    public long totalCacheSize = 0;
    public List<AppInfo> results;
    public int scannedCount = 0;
    /**
     * Completion in `CacheSizeObserver` fires only when `scannedCount` equals this exactly, so it
     * must be set to the number of callbacks expected.
     */
    public int totalCount = 10000;

    public CacheScanState() {
        this.results = new ArrayList<>();
    }

    public AppGroup createGroup() {
        AppGroup category = new AppGroup();
        // The results are copied, so apps added later do not appear in a group already built.
        category.apps = new ArrayList<>(results);
        // "(Empty)" is the title the cache pane checks for when no cache was found.
        category.title = totalCacheSize > 0 ? StorageUtils.formatFileSize(totalCacheSize) : "(Empty)";

        return category;
    }


    public final void sendCompletionBroadcast() {
        Context context = App.getInstance().getApplicationContext();
        Intent intent = new Intent("com.file.manager.services.completeLoadCache");
        // Limiting the intent to this app's own package keeps the completion signal from reaching
        // other apps.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    /**
     * An inner class, so each subclass is bound to a scan state; the constructor argument is
     * unused.
     */
    abstract class ScanObserver extends IPackageStatsObserver.Stub {
        public ScanObserver(CacheSizeObserver observer) {
        }
    }
}
