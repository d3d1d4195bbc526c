package app.cache.ui;

import android.content.pm.IPackageDataObserver;
import android.os.Environment;
import android.os.RemoteException;
import android.os.StatFs;

import java.util.concurrent.CountDownLatch;

/**
 * Completion callback for one free-storage request; it reports what the system freed, the space
 * the data partition gained since the request, as progress and releases the task's latch.
 */
public class FreeStorageObserver extends IPackageDataObserver.Stub {

    public final CountDownLatch latch;

    public final JunkCleaningTask task;

    public final long availableBefore;

    public FreeStorageObserver(JunkCleaningTask token, CountDownLatch countDownLatch, long j) {
        this.task = token;
        this.latch = countDownLatch;
        this.availableBefore = j;
    }

    @Override
    public void onRemoveCompleted(String str, boolean succeeded) throws RemoteException {
        long freed = new StatFs(Environment.getDataDirectory().getAbsolutePath()).getAvailableBytes() - this.availableBefore;
        if (succeeded) {
            synchronized (this.task) {
                JunkCleaningTask.setCleanedBytes(this.task, JunkCleaningTask.getCleanedBytes(this.task) + freed);
            }
        }

        JunkCleaningTask.publishUpdate(this.task, new Long[]{freed});
        // Released last, so the waiting task finds this request's bytes already counted.
        this.latch.countDown();
    }
}
