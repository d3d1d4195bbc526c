/*
 * Scans installed apps on a background thread, measures each app's cache and returns a list of
 * JunkAppItem entries, reporting progress through ProgressCallback. onPreExecute, onProgressUpdate
 * and onPostExecute forward to the callback on the UI thread. doInBackground takes one of two
 * paths. From Android O it sums StorageStatsManager cache bytes over each storage volume. Below O
 * it calls getPackageSizeInfo through reflection and waits on a CountDownLatch for the
 * asynchronous answers. The list, the running total and the counter change inside
 * synchronized(result) blocks, because pre-O answers can arrive on other threads.
 */
package app.cache.ui;

import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Process;
import android.os.UserHandle;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;

import app.util.ColorUtils;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;

public class CacheSizeTask extends AsyncTask<Void, Integer, List<JunkAppItem>> {

    /**
     * Set in onPreExecute and cleared on finish or cancel; being static, it is shared by every
     * instance of the task.
     */
    public static boolean running;
    /**
     * Checked before each package in both scan paths, so a scan stops at the next package once
     * this is true; nothing in this class clears it.
     */
    public static boolean stopRequested;
    public final Context context;
    public final ProgressCallback listener;
    /**
     * Number of packages measured so far, published as the first progress value; the second value
     * is the count of installed packages.
     */
    public int scannedCount = 0;
    /**
     * Sum of cache bytes over every app measured so far, passed to onProgress with each update.
     */
    public long totalSize = 0;
    /**
     * Looked up once in the constructor on the runtime PackageManager class; if the lookup throws,
     * the exception is only printed and the field stays null.
     */
    public Method sizeInfoMethod;
    /**
     * Last package measured, written just before each publishProgress so onProgressUpdate can
     * report it.
     */
    public String packageName;

    public CacheSizeTask(Context context, ProgressCallback listener) {
        this.context = context;
        this.listener = listener;

        try {
            sizeInfoMethod = context.getPackageManager().getClass().getMethod("getPackageSizeInfo", String.class, IPackageStatsObserver.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPreExecute() {
        if (listener != null) {
            listener.onStart(context);
        }
        running = true;
    }

    @Override
    public void onProgressUpdate(Integer[] values) {
        if (listener != null) {
            // values[0] is the scanned count and values[1] the package total, e.g. (3, 120) after
            // the third app out of 120.
            listener.onProgress(context, packageName, values[0], values[1], totalSize);
        }
    }

    @Override
    public void onPostExecute(List<JunkAppItem> result) {
        // AsyncTask skips onPostExecute after a cancel, so onFinished is not called for a
        // cancelled scan; the onCancelled overrides below only clear the flag.
        if (listener != null) {
            listener.onFinished(context, result);
        }
        running = false;
    }

    @Override
    public void onCancelled(List<JunkAppItem> junkAppItems) {
        running = false;
        super.onCancelled(junkAppItems);
    }

    @Override
    public void onCancelled() {
        running = false;
        super.onCancelled();
    }

    @Override
    public List<JunkAppItem> doInBackground(Void... voids) {
        totalSize = 0;

        PackageManager manager = context.getPackageManager();
        List<ApplicationInfo> packages = manager.getInstalledApplications(PackageManager.GET_META_DATA);
        // The first update reports zero out of the package count, so the listener gets the total
        // before any app is measured.
        publishProgress(0, packages.size());

        // One count per installed package; the pre-O path awaits it until each observer callback
        // has counted down.
        final CountDownLatch latch = new CountDownLatch(packages.size());
        final List<JunkAppItem> result = new ArrayList<>();

        // Scans only below M, or when usage access is granted; otherwise an empty list is returned.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || ColorUtils.hasUsageStatsPermission(context)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                StorageStatsManager storageStatsManager = (StorageStatsManager) context.getSystemService(Context.STORAGE_STATS_SERVICE);
                StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);

                // Without either service nothing can be queried, so a (0, 0) update is published
                // and the empty list is returned.
                if (storageManager == null || storageStatsManager == null) {
                    publishProgress(0,0);
                    return result;
                }

                // Stats are queried for the calling user on each volume that StorageManager
                // reports.
                List<StorageVolume> storageVolumes = storageManager.getStorageVolumes();
                UserHandle user = Process.myUserHandle();
                try {
                    for (int i = 0; i < packages.size(); i++) {
                        if (stopRequested || isCancelled()) {
                            break;
                        }

                        ApplicationInfo appInfo = packages.get(i);
                        // This app and apps with FLAG_SYSTEM set are neither counted nor reported;
                        // every other app is added, even when its cache sums to zero.
                        if (!context.getPackageName().equals(appInfo.packageName) && (appInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                            long totalCacheSize = 0;
                            for (StorageVolume volume : storageVolumes) {
                                String uuidStr = volume.getUuid();
                                try {
                                    // A volume whose getUuid is null is the primary one and is
                                    // queried with UUID_DEFAULT.
                                    UUID uuid = uuidStr == null ? StorageManager.UUID_DEFAULT : UUID.fromString(uuidStr);
                                    // A failing volume, or a card whose short id is no UUID, is
                                    // logged and skipped, so the app's total covers only the
                                    // volumes that answered.
                                    StorageStats storageStats = storageStatsManager.queryStatsForPackage(uuid, appInfo.packageName, user);
                                    totalCacheSize += storageStats.getCacheBytes();
                                } catch (PackageManager.NameNotFoundException e) {
                                    e.printStackTrace();
                                } catch (IOException | IllegalArgumentException e) {
                                    e.printStackTrace();
                                }
                            }

                            // Locked on result so that the total, the list and the counter change
                            // together, under the same lock the pre-O callbacks take.
                            synchronized (result) {
                                totalSize += totalCacheSize;
                                result.add(new JunkAppItem(appInfo.packageName, appInfo.loadLabel(manager).toString(),
                                        appInfo.loadIcon(manager), totalCacheSize));

                                packageName = appInfo.packageName;
                                publishProgress(++scannedCount, packages.size());
                            }
                            synchronized (latch) {
                                latch.countDown();
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any other failure ends the loop early, and the items gathered so far are
                    // still returned.
                    e.printStackTrace();
                }
            } else {
                try {
                    for (ApplicationInfo appInfo : packages) {
                        // On stop or cancel the list is returned at once, without waiting for
                        // answers already requested.
                        if (stopRequested || isCancelled()) {
                            return result;
                        }
                        // The call returns before sizes are known; the observer runs later,
                        // possibly on another thread, which is why its body locks result.
                        sizeInfoMethod.invoke(context.getPackageManager(), appInfo.packageName, new IPackageStatsObserver.Stub() {
                            @Override
                            public void onGetStatsCompleted(PackageStats pStats, boolean succeeded) {
                                synchronized (result) {
                                    // addPackageStats appends an item only for a nonzero cache and
                                    // returns the bytes it counted, or 0 otherwise.
                                    totalSize += addPackageStats(result, pStats, true);
                                    packageName = appInfo.packageName;
                                    publishProgress(++scannedCount, packages.size());
                                }
                                synchronized (latch) {
                                    latch.countDown();
                                }
                            }
                        });
                    }
                    // Blocks until one callback per package has counted down, so the returned list
                    // holds each app that answered.
                    latch.await();
                } catch (InvocationTargetException | InterruptedException | IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }

        return result;
    }

    /**
     * Sums cacheSize below M and externalCacheSize from Lollipop, so on M to N only the external
     * cache counts; e.g. on API 22 with cacheSize 4096 and externalCacheSize 1024 it returns 5120.
     * When b is true and the sum is positive, an item is appended to cacheList; otherwise 0 is
     * returned. A package that can no longer be found still returns its size but adds no item.
     */
    public final long addPackageStats(List<JunkAppItem> cacheList, PackageStats stats, boolean b) {
        long totalSize = 0;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            totalSize += stats.cacheSize;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            totalSize = totalSize + stats.externalCacheSize;
        }

        long totalSize2 = totalSize;
        if (b && totalSize2 > 0) {
            try {
                PackageManager manager = context.getPackageManager();
                ApplicationInfo info = manager.getApplicationInfo(stats.packageName, PackageManager.GET_META_DATA);
                cacheList.add(new JunkAppItem(stats.packageName, manager.getApplicationLabel(info).toString(),
                        manager.getApplicationIcon(stats.packageName), totalSize2));
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            totalSize2 = 0;
        }
        return totalSize2;
    }

    /**
     * Lets other classes reach publishProgress, which AsyncTask keeps protected.
     */
    public static void publishValues(CacheSizeTask task, Integer[] values) {
        task.publishProgress(values);
    }

    /**
     * Scan events, each invoked on the UI thread from the matching AsyncTask hook above.
     */
    public interface ProgressCallback {

        void onStart(Context context);

        void onProgress(Context context, String packageName, int progress, int max, long totalSize);

        void onFinished(Context context, List<JunkAppItem> result);

    }

}
