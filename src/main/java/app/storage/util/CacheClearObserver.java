package app.storage.util;

import android.os.RemoteException;

import android.content.pm.IPackageDataObserver;

import java.util.concurrent.CountDownLatch;

/**
 * Counts down the latch on every completion, then adds the requested size to the task's total only
 * on success.
 */
public class CacheClearObserver extends IPackageDataObserver.Stub {

    public final CacheCleanTask cleanTask;
    public final CountDownLatch latch;
    public final long size;

    public CacheClearObserver(CacheCleanTask cacheCleanTask, CountDownLatch latch, long size) {
        this.cleanTask = cacheCleanTask;
        this.latch = latch;
        this.size = size;
    }

    @Override
    public void onRemoveCompleted(String packageName, boolean success) throws RemoteException {
        // Counted down first so the waiting task is released even when the request failed.
        this.latch.countDown();
        if (success){
            CacheCleanTask.setTotalSize(this.cleanTask, CacheCleanTask.getTotalSize(cleanTask) + this.size);
        }
    }
}
