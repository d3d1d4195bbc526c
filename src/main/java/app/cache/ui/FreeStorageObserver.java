package app.cache.ui;

import android.content.pm.IPackageDataObserver;
import android.os.RemoteException;

import java.util.concurrent.CountDownLatch;

/**
 * Completion callback for one free-storage request; it releases the task's latch and reports the
 * requested byte count as progress.
 */
public class FreeStorageObserver extends IPackageDataObserver.Stub {

    public final CountDownLatch latch;

    public final JunkCleaningTask task;

    public final long toFree;

    public FreeStorageObserver(JunkCleaningTask token, CountDownLatch countDownLatch, long j) {
        this.task = token;
        this.latch = countDownLatch;
        this.toFree = j;
    }

    @Override
    public void onRemoveCompleted(String str, boolean succeeded) throws RemoteException {
        // The latch is released before the byte count is updated, so the waiting task can resume
        // even if the update fails.
        this.latch.countDown();
        // Adds the full requested amount on success, not the amount actually freed.
        if (succeeded) JunkCleaningTask.setCleanedBytes(this.task, JunkCleaningTask.getCleanedBytes(this.task) + this.toFree);

        JunkCleaningTask.publishUpdate(this.task, new Long[]{this.toFree});
    }
}
