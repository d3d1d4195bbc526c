package com.selvenia.file.manager;

import android.Manifest;
import android.app.Application;
import android.os.Environment;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.prefs.PrefsManager;
import app.ui.ads.AdActivity;
import butterknife.internal.DebouncingOnClickListener;
import stubs.media.MediaProviderStandIn;

import static org.robolectric.Shadows.shadowOf;

/** What a device gives the app before it starts: storage permission, the media provider, files. */
public final class Device {
    private Device() {
    }

    /**
     * Call once at the start of each test, before the other Device and DeviceApps helpers.
     */
    public static Application prepare() {
        // Each test is a new process: no preferences object yet, no interstitial shown, no click
        // debounce pending (these live in statics, which outlive a test).
        PrefsManager.instance = null;
        AdActivity.lastInterstitialTime = 0;
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Installing apks is not allowed until the user allows it (the shadow keeps this flag).
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(false);
        // Registered under MediaStore.AUTHORITY, so MediaStore queries reach this provider.
        Robolectric.setupContentProvider(MediaProviderStandIn.class, MediaStore.AUTHORITY);
        // The storage's public folders (Download, Music, ...) lie in it, and its size is that of
        // the disk it is on.
        File storage = Environment.getExternalStorageDirectory();
        ShadowEnvironment.setExternalStoragePublicDirectory(storage.toPath());
        // Sizes are given as counts of 4096-byte blocks, e.g. 8 GiB total is 2,097,152 blocks; the
        // int cast limits each count to Integer.MAX_VALUE.
        ShadowStatFs.registerStats(storage, (int) (storage.getTotalSpace() / 4096),
                (int) (storage.getFreeSpace() / 4096), (int) (storage.getUsableSpace() / 4096));
        return app;
    }

    /** Writes a file of the given size under the external storage folder. */
    public static File file(String relativePath, int bytes) {
        File file = new File(Environment.getExternalStorageDirectory(), relativePath);
        // Parent folders are made as needed, so paths like "Documents/report.pdf" work on a fresh
        // storage.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes that many zero bytes; 0 leaves an empty file.
            out.write(new byte[bytes]);
        } catch (IOException e) {
            // Wrapped unchecked so a failed write stops the test at setup.
            throw new RuntimeException(e);
        }
        return file;
    }
}
