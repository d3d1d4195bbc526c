package app.cache.ui;

import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageDataObserver;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.UserHandle;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.util.ColorUtils;

import app.storage.util.StorageUtils;

import com.selvenia.file.manager.ui.optimize.CleanCacheActivity;
import com.selvenia.file.manager.ui.optimize.CleanCacheResultActivity;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;

/**
 * Frees cache in the background and reports freed bytes through progress updates; the callback,
 * when set, must be a CleanCacheCallback.
 */
public class JunkCleaningTask extends AsyncTask<Void, Long, Boolean> {

    public Method freeStorageMethod;

    public long cleanedBytes = 0;

    /**
     * Static, so one request stops every running instance, and it is never reset here.
     */
    public static boolean cancelRequested = false;

    public Context context;

    public ClearCallback callback;

    public interface ClearCallback {
    }

    public JunkCleaningTask(Context context, ClearCallback callback) {
        this.context = context;
        this.callback = callback;
        try {
            // Looked up by reflection; when missing the field stays null and the invoke on older
            // platforms throws, which releases the latch.
            this.freeStorageMethod = context.getPackageManager().getClass().getMethod("freeStorageAndNotify", Long.TYPE, IPackageDataObserver.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPreExecute() {
        if (this.callback != null) {
            CleanCacheActivity activity = ((CleanCacheCallback) this.callback).activity;
            activity.textViewScanCompleted.setVisibility(View.VISIBLE);
            activity.textViewScanCompleted.setText("Cleaning junk files...");
            activity.textViewPackageList.setVisibility(View.GONE);
        }
    }

    @Override
    public void onProgressUpdate(Long... values) {
        if (this.callback != null) {
            long freed = values[0];
            CleanCacheActivity activity = ((CleanCacheCallback) this.callback).activity;
            CleanCacheActivity.setPackageCount(activity, CleanCacheActivity.getPackageCount(activity) + freed);
            CleanCacheActivity.setCacheSize(activity, CleanCacheActivity.getCacheSize(activity) - freed);
            if (CleanCacheActivity.getCacheSize(activity) < 0L) {
                CleanCacheActivity.setCacheSize(activity, 0L);
            }
            activity.textViewCacheSize.setText(StorageUtils.formatFileSize(CleanCacheActivity.getCacheSize(activity)));
        }
    }

    @Override
    public void onPostExecute(Boolean bool) {
        if (this.callback != null) {
            CleanCacheActivity activity = ((CleanCacheCallback) this.callback).activity;
            // Shows zero remaining regardless of what the progress updates left.
            activity.textViewCacheSize.setText(StorageUtils.formatFileSize(0L));
            activity.textViewScanCompleted.setText("Junk files cleaned");
            Intent intent = new Intent(activity.getApplicationContext(), CleanCacheResultActivity.class);
            intent.putExtra("CACHE_SIZE", CleanCacheActivity.getPackageCount(activity));
            intent.putExtra("CACHE_CLEANED", cleanedBytes);
            activity.startActivity(intent);
            activity.setCleaned(true);
            activity.finish();
        }
    }

    @Override
    public Boolean doInBackground(Void... params) {

        if (cancelRequested || isCancelled()) return true;
        // A count of one means the first counted-down package, the single free-storage
        // callback, or a failed request releases the final await.
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        publishProgress(new Long[]{0L});
        // Without usage access on API 23 and later, the task stops before doing any
        // cleaning.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !ColorUtils.hasUsageStatsPermission(context)) {
            return true;
        }

        try {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    List<ApplicationInfo> applicationInfoList = context.getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA);
                    StorageStatsManager storageStatsManager = (StorageStatsManager) context.getSystemService(Context.STORAGE_STATS_SERVICE);
                    StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);

                    if (storageManager == null || storageStatsManager == null) {
                        publishProgress(new Long[]{0L});
                        return true;
                    }

                    List<StorageVolume> storageVolumes = storageManager.getStorageVolumes();
                    UserHandle myUserHandle = android.os.Process.myUserHandle();
                    try {
                        for (int i = 0; i < applicationInfoList.size(); i++) {

                            if (cancelRequested || isCancelled()) return true;

                            ApplicationInfo applicationInfo = applicationInfoList.get(i);
                            // Skips this app itself and any package whose lowest flag bit, the
                            // system flag, is set.
                            if (!context.getPackageName().equals(applicationInfo.packageName) && (applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                                long totalBytes = 0L;
                                for (StorageVolume storageVolume : storageVolumes) {
                                    String uuidStr = storageVolume.getUuid();
                                    try {
                                        // A volume without a UUID is the primary one, which the
                                        // stats service addresses by UUID_DEFAULT; a card's short
                                        // id is no UUID and is skipped.
                                        UUID uuid = uuidStr == null ? StorageManager.UUID_DEFAULT : UUID.fromString(uuidStr);
                                        StorageStats queryStatsForPackage = storageStatsManager.queryStatsForPackage(uuid, applicationInfo.packageName, myUserHandle);
                                        totalBytes += queryStatsForPackage.getCacheBytes();

                                    } catch (PackageManager.NameNotFoundException e) {
                                        e.printStackTrace();
                                    } catch (IOException | IllegalArgumentException e2) {
                                        e2.printStackTrace();
                                    }
                                }
                                // Only the system may delete other apps' cache from O on, so the
                                // package's cache bytes across all volumes stay where they are and
                                // none of them is reported as a freed delta.
                                publishProgress(new Long[]{0L});
                                synchronized (countDownLatch) {
                                    countDownLatch.countDown();
                                }
                            }
                        }

                    } catch (Exception e3) {
                        e3.printStackTrace();
                    }
                    // No system callback comes on this path, so the latch is released here even
                    // when no package was counted.
                    countDownLatch.countDown();

                } else {
                    StatFs statFs = new StatFs(Environment.getDataDirectory().getAbsolutePath());
                    // Block size times block count gives the whole data partition size, e.g. 4096
                    // × 1,000,000 = 4,096,000,000 bytes, requested as the amount to free; the
                    // observer measures what was freed against the space available now.
                    long storageSize = statFs.getBlockSizeLong();
                    storageSize *= statFs.getBlockCountLong();
                    this.freeStorageMethod.invoke(context.getPackageManager(), new Object[]{Long.valueOf(storageSize), new FreeStorageObserver(this, countDownLatch, statFs.getAvailableBytes())});
                }
            } catch (Exception e) {
                // No callback comes for a request that failed.
                countDownLatch.countDown();
            }

            // Deletes each app's cache folder under Android/data on mounted external storage and
            // adds its size to cleanedBytes.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO && Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                File externalFilesDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data");
                String format = externalFilesDir.getAbsolutePath() + "/%s/cache";
                File[] listFiles;
                // listFiles() is null where the folder can't be read: nothing to delete there.
                if (externalFilesDir.isDirectory() && (listFiles = externalFilesDir.listFiles()) != null) {
                    for (File file2 : listFiles) {
                        if (cancelRequested || isCancelled()) return true;
                        long size = measureSize(new File(String.format(format, new Object[]{file2.getName()})), false);
                        // The free-storage callback may add to the count at the same time.
                        synchronized (this) {
                            cleanedBytes += size;
                        }
                    }
                }
            }
            // Waits for the latch, which below O only the free-storage callback or a failed request
            // releases.
            countDownLatch.await();
        } catch (Exception e11) {
            e11.printStackTrace();
        }

        return true;
    }

    @Override
    public void onCancelled() {
        super.onCancelled();
    }

    // Deletes the file or directory tree and returns the number of bytes it held.
    public final long measureSize(File file, boolean directoryOnly) {
        long size = 0;
        if (ContextCompat.checkSelfPermission(this.context, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {

            if (file != null && file.exists() && (!directoryOnly || file.isDirectory())) {
                try {
                    if (file.isDirectory()) {
                        File[] files = file.listFiles();
                        if (files != null) {
                            for (File file2 : files) {
                                if (!isCancelled() && !cancelRequested) {
                                    size += measureSize(file2, false);
                                } else {
                                    // On cancel, returns the bytes counted so far and leaves the
                                    // directory itself in place.
                                    return size;
                                }
                            }
                        }
                    } else {
                        size = file.length();
                    }

                    // Directories are deleted after their children, so the delete succeeds only
                    // once they are empty.
                    file.delete();
                } catch (Exception e6) {
                }
            }
            return size;
        }
        return 0;
    }

    public static long setCleanedBytes(JunkCleaningTask token, long j) {
        token.cleanedBytes = j;
        return j;
    }

    public static void publishUpdate(JunkCleaningTask token, Long[] lArr) {
        token.publishProgress(lArr);
    }

    public static long getCleanedBytes(JunkCleaningTask token) {
        return token.cleanedBytes;
    }
}
