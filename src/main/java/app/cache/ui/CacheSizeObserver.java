/*
 * Receives one package's size statistics from the system and folds them into the owning
 * CacheSizeTask. It adds that package's share to the running total, records the package name, and
 * publishes a progress pair of scanned count and package total. It then counts the shared latch
 * down so the waiting task can go on.
 */
package app.cache.ui;

import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageStats;

import java.util.List;
import java.util.concurrent.CountDownLatch;

public class CacheSizeObserver extends IPackageStatsObserver.Stub {

    public final CacheSizeTask owner;

    public final List pendingPackages;

    public final ApplicationInfo applicationInfo;

    public final List allPackages;

    public final CountDownLatch latch;

    public CacheSizeObserver(CacheSizeTask cacheSizeTask, List list, ApplicationInfo applicationInfo, List list2, CountDownLatch countDownLatch) {
        this.owner = cacheSizeTask;
        this.pendingPackages = list;
        this.applicationInfo = applicationInfo;
        this.allPackages = list2;
        this.latch = countDownLatch;
    }

    @Override
    public void onGetStatsCompleted(PackageStats packageStats, boolean z) {
        synchronized (this.pendingPackages) {
            this.owner.totalSize += this.owner.addPackageStats(this.pendingPackages, packageStats, z);
            this.owner.packageName = this.applicationInfo.packageName;
            // The count rises inside the lock, so with 3 of 10 packages done the next callback
            // publishes {4, 10}.
            CacheSizeTask.publishValues(this.owner, new Integer[]{++this.owner.scannedCount, this.allPackages.size()});
        }
        synchronized (this.latch) {
            this.latch.countDown();
        }
    }
}
