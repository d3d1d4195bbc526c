package com.selvenia.file.manager.ui.main.home;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;

import com.selvenia.file.manager.Device;
import com.selvenia.file.manager.StartTest;
import com.selvenia.file.manager.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

import java.util.concurrent.ThreadPoolExecutor;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    @Test
    public void explore() throws Exception {
        Device.prepare();
        System.out.println("APPS0 " + app.util.ColorUtils.getAppStorageSummary().displayText() + " " + app.util.ColorUtils.getAppStorageSummary().size);
        for (ApplicationInfo ai : RuntimeEnvironment.getApplication().getPackageManager().getInstalledApplications(0))
            System.out.println("PKG " + ai.packageName + " " + ai.sourceDir + " " + ai.flags);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 250, 250);
        Device.file("DCIM/a.jpg", 1000);
        MainActivity main = StartTest.launch();
        HomeFragment home = (HomeFragment) main.pagerAdapter.getItem(0);
        for (int i = 0; i < 100; i++) { Thread.sleep(20); ShadowLooper.idleMainLooper(); }
        System.out.println("photo " + home.tvStatusPhoto.getText());
        String ip = app.storage.util.StorageUtils.getStorageVolumes(main).get(0);
        System.out.println("IP " + ip + " total " + app.storage.util.StorageUtils.getTotalSpace(ip) + " ext " + Environment.getExternalStorageDirectory() + " " + app.storage.util.StorageUtils.getTotalSpace(Environment.getExternalStorageDirectory().getPath()));
        final long[] bg = new long[1];
        Thread t = new Thread(() -> bg[0] = app.storage.util.StorageUtils.getTotalSpace(ip)); t.start(); t.join();
        System.out.println("BG " + bg[0] + " pref " + app.prefs.PrefsManager.getInstance().preferences.getAll());
        System.out.println("main " + home.tvStatusMainStorage.getText());
    }
}
