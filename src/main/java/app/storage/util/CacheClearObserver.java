package app.storage.util;

import android.os.Environment;
import android.os.RemoteException;
import android.os.StatFs;

import android.content.pm.IPackageDataObserver;

import java.util.concurrent.CountDownLatch;

/**
 * On success adds what the system freed, the space the data partition gained since the request,
 * to the task's total, then counts down the latch on every completion.
 */
public class CacheClearObserver extends IPackageDataObserver.Stub {

    public final CacheCleanTask cleanTask;
    public final CountDownLatch latch;
    public final long availableBefore;

    public CacheClearObserver(CacheCleanTask cacheCleanTask, CountDownLatch latch, long availableBefore) {
        this.cleanTask = cacheCleanTask;
        this.latch = latch;
        this.availableBefore = availableBefore;
    }

    @Override
    public void onRemoveCompleted(String packageName, boolean success) throws RemoteException {
        if (success){
            long freed = new StatFs(Environment.getDataDirectory().getAbsolutePath()).getAvailableBytes() - this.availableBefore;
            synchronized (this.cleanTask) {
                CacheCleanTask.setTotalSize(this.cleanTask, CacheCleanTask.getTotalSize(cleanTask) + freed);
            }
        }
        // Counted down last, so the waiting task finds the total complete; it is released even
        // when the request failed.
        this.latch.countDown();
    }
}
