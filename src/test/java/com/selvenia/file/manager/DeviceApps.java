package com.selvenia.file.manager;

import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Process;
import android.os.storage.StorageManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.StorageVolumeBuilder;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the device tells the cache, cleaning and memory screens: installed apps and their cache
 * sizes (StorageStatsManager), usage access (app op), memory (ActivityManager) and large files.
 */
public final class DeviceApps {
    /** Size of each installed app's package file. */
    public static final long APK_BYTES = 6000;

    /**
     * Only static helpers; never instantiated.
     */
    private DeviceApps() {
    }

    /** The primary shared storage volume, as StorageManager lists it on a device. */
    public static void primaryVolume() {
        Application app = RuntimeEnvironment.getApplication();
        StorageManager storage = app.getSystemService(StorageManager.class);
        if (storage.getStorageVolumes().isEmpty()) {
            shadowOf(storage).addStorageVolume(new StorageVolumeBuilder("primary", Environment.getExternalStorageDirectory(),
                    "Internal storage", Process.myUserHandle(), Environment.MEDIA_MOUNTED)
                    .setIsPrimary(true).setIsEmulated(true).setFsUuid(null).build());
        }
    }

    /** A removable card whose volume id is a short FAT serial, as StorageManager lists it. */
    public static void card(String id) {
        // The card's root is a sibling of the external storage folder, named by the id.
        StorageManager storage = RuntimeEnvironment.getApplication().getSystemService(StorageManager.class);
        File root = new File(Environment.getExternalStorageDirectory().getParentFile(), id);
        // The id serves as both the volume id and the filesystem uuid.
        shadowOf(storage).addStorageVolume(new StorageVolumeBuilder(id, root, "SD card", Process.myUserHandle(),
                Environment.MEDIA_MOUNTED).setIsRemovable(true).setFsUuid(id).build());
    }

    /** Installs a user app and gives it the cache size the stats service reports. */
    public static void app(String packageName, long cacheBytes) {
        Application app = RuntimeEnvironment.getApplication();
        // Ensures a primary volume exists before any app is installed.
        primaryVolume();
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = packageName;
        // Its installed package file, as /data/app/<package>/base.apk holds it on a device.
        File apk = new File(app.getDataDir().getParentFile(), "app/" + packageName + "/base.apk");
        apk.getParentFile().mkdirs();
        try (RandomAccessFile out = new RandomAccessFile(apk, "rw")) {
            // Sets the length to APK_BYTES without writing the bytes.
            out.setLength(APK_BYTES);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        // Both paths point to the same file, so either one sees APK_BYTES.
        info.applicationInfo.sourceDir = apk.getPath();
        info.applicationInfo.publicSourceDir = apk.getPath();
        shadowOf(app.getPackageManager()).installPackage(info);
        // Set after installing; calling cache() again for the package changes the reported size.
        cache(packageName, cacheBytes);
    }

    /** Sets the cache size the stats service reports for an installed app. */
    public static void cache(String packageName, long cacheBytes) {
        StorageStats stats = new StorageStats();
        stats.cacheBytes = cacheBytes;
        // Registered under UUID_DEFAULT and the current user; a lookup with another uuid or user
        // gets nothing from here.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(StorageStatsManager.class))
                .addStorageStats(StorageManager.UUID_DEFAULT, packageName, Process.myUserHandle(), stats);
    }

    /** Grants or refuses usage access, as the user does on the usage-access settings page. */
    public static void usageAccess(boolean granted) {
        Application app = RuntimeEnvironment.getApplication();
        // Refusal is MODE_IGNORED, not MODE_ERRORED.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(), app.getPackageName(), granted ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_IGNORED);
    }

    /** Total and available memory, as ActivityManager.getMemoryInfo gives them. */
    public static void memory(long total, long available) {
        // Both values are in bytes; available is meant to be no more than total.
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        info.totalMem = total;
        info.availMem = available;
        ShadowActivityManager shadow = shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class));
        shadow.setMemoryInfo(info);
    }

    /** A file of the given length under the external storage folder, without writing its bytes. */
    public static File bigFile(String relativePath, long bytes) {
        File file = new File(Environment.getExternalStorageDirectory(), relativePath);
        file.getParentFile().mkdirs();
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.setLength(bytes);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return file;
    }
}
