/*
 * Clears app caches in the background and reports how many bytes were freed. doInBackground asks
 * the system, through the reflected freeStorageAndNotify, to free space on the data partition, and
 * a CacheClearObserver adds the gain to totalSize. Meanwhile the same thread deletes each app's
 * cache folder under external Android/data and adds its size. A latch holds the task until the
 * system's callback has run, so onPostExecute reads a complete total. onPreExecute and
 * onPostExecute update the CacheFragment through the listener, which they cast to
 * CacheFragmentCallback.
 */
package app.storage.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.selvenia.file.manager.ui.main.analyze.catche.CacheFragment;

import app.cache.ui.cache.CacheFragmentCallback;
import android.content.pm.IPackageDataObserver;

import java.io.File;
import java.lang.reflect.Method;
import java.util.concurrent.CountDownLatch;

public class CacheCleanTask extends AsyncTask<Void, Void, Boolean> {
    public String logTag = "TaskCleanCache";
    public Context context;
    public CacheCleanListener listener;
    public Method freeStorageMethod;
    /**
     * Bytes freed so far. Both the worker thread and the observer's callback write it, each while
     * holding the lock on this task.
     */
    public long totalSize = 0;

    public CacheCleanTask(Context context, CacheCleanListener listener) {
        this.context = context;
        this.listener = listener;
        try {
            // Looked up by reflection; if missing the field stays null, and the later call's
            // exception releases the latch.
            this.freeStorageMethod = context.getPackageManager().getClass().getMethod("freeStorageAndNotify", new Class[]{Long.TYPE, IPackageDataObserver.class});
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    /**
     * Static accessors let CacheClearObserver read and write totalSize. It wraps the
     * read-add-write in the task's lock.
     */
    public static long getTotalSize(CacheCleanTask cacheCleanTask) {
        return cacheCleanTask.totalSize;
    }

    public Boolean doInBackground(Void... voids) {
        // Count 1: released either by the observer callback or directly when the permission is
        // missing or the request fails.
        CountDownLatch latch = new CountDownLatch(1);
        StatFs stat = new StatFs(Environment.getDataDirectory().getAbsolutePath());
        try {
            if (ContextCompat.checkSelfPermission(this.context, "android.permission.CLEAR_APP_CACHE") == PackageManager.PERMISSION_GRANTED) {
                // Asks for free space equal to the whole partition, block size times block count
                // (e.g. 4096 × 1,000,000 = 4,096,000,000 bytes), so no request can already be met.
                long bytes = stat.getBlockSizeLong() * stat.getBlockCountLong();
                // Available bytes are sampled before the request, so the observer can subtract
                // them from the figure it sees afterwards.
                this.freeStorageMethod.invoke(this.context.getPackageManager(), new Object[]{Long.valueOf(bytes), new CacheClearObserver(this, latch, stat.getAvailableBytes())});
            } else {
                // Without the permission no request is made and no callback will arrive, so the
                // latch must be released here or await would block forever.
                latch.countDown();
            }
        } catch (Exception e) {
            // No callback comes for a request that failed.
            latch.countDown();
        }

        try {
            if (isExternalStorageMounted()) {
                File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data");
                String pathFormat = file.getAbsolutePath() + "/%s/cache";
                if (file.isDirectory()) {
                    // Each app's external cache is measured and deleted; listFiles() returns null
                    // where the folder can't be read, and then there is nothing to delete.
                    File[] appDirs = file.listFiles();
                    if (appDirs != null) {
                        for (File appDir : appDirs) {
                            // The path is formed from each entry's name, e.g.
                            // .../Android/data/com.example.app/cache. With justCheck false, a
                            // missing folder adds 0 and a plain file at that path is still
                            // measured and deleted.
                            long size = calculateFileSize(new File(String.format(pathFormat, new Object[]{appDir.getName()})), false);
                            // The system's callback may add to the total at the same time.
                            synchronized (this) {
                                this.totalSize += size;
                            }
                        }
                    }
                } else {
                    Log.e(this.logTag, "External data directory is not a directory!");
                }
            } else {
                Log.d(this.logTag, "External storage is unavailable");
            }
            // Blocks until the system's callback or one of the direct countDowns. The task's
            // result is true whatever happened.
            latch.await();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    public void onPostExecute(Boolean result) {
        CacheCleanListener cacheCleanListener = this.listener;
        if (cacheCleanListener != null) {
            long cleanedSize = this.totalSize;
            // The cast requires the listener to be a CacheFragmentCallback.
            CacheFragmentCallback callback = (CacheFragmentCallback) cacheCleanListener;
            Toast.makeText(this.context, StorageUtils.formatFileSize(cleanedSize) + " cache cleaned", Toast.LENGTH_LONG).show();
            // The toast always shows, but the fragment's views are only touched while it is still
            // added.
            if (callback.fragment.isAdded()) {
                CacheFragment.finishClearing(callback.fragment);
                CacheFragment.refreshState(callback.fragment);
            }
        }
    }

    public void onPreExecute() {
        CacheCleanListener cacheCleanListener = this.listener;
        if (cacheCleanListener != null) {
            CacheFragmentCallback callback = (CacheFragmentCallback) cacheCleanListener;
            // Before the work starts, the clear button is disabled and the removal dialog is shown
            // over the fragment.
            callback.fragment.btnClearCache.setEnabled(false);
            CacheFragment.setLoading(callback.fragment, false);
            CacheFragment.getRemoveDialog(callback.fragment).showRemoveDialog(callback.fragment.getChildFragmentManager());
        }
    }

    public static long setTotalSize(CacheCleanTask cacheCleanTask, long size) {
        cacheCleanTask.totalSize = size;
        return size;
    }

    // Adds up the size of the given file or directory tree and deletes it.
    public final long calculateFileSize(File file, boolean justCheck) {
        // Checked on every recursive call, so each branch returns 0 once the storage is no longer
        // mounted.
        if (!Environment.getExternalStorageState().equals("mounted")) {
            return 0;
        }
        long size = 0;
        // With justCheck true, only a directory is measured; a null or missing path counts as 0.
        if (file == null || !file.exists() || (justCheck && !file.isDirectory())) {
            return 0;
        }
        try {
            if (file.isDirectory()) {
                File[] folder = file.listFiles();
                if (folder != null) {
                    for (File f : folder) {
                        size += calculateFileSize(f, false);
                    }
                }
            } else {
                size += file.length();
            }
            // Runs after the children, so a directory is already emptied. A failed delete is
            // ignored, and its size is still counted.
            file.delete();
        } catch (Exception e) {
        }
        return size;
    }

    public final boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals("mounted");
    }

    public interface CacheCleanListener {
    }
}
