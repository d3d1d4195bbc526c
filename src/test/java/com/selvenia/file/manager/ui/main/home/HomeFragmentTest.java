package com.selvenia.file.manager.ui.main.home;

import android.os.Environment;

import com.selvenia.file.manager.Device;
import com.selvenia.file.manager.StartTest;
import com.selvenia.file.manager.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    @Test
    public void explore() throws Exception {
        Device.file("DCIM/a.jpg", 1000);
        Device.file("Music/b.mp3", 2000);
        Device.file("Movies/c.mp4", 3000);
        Device.file("Documents/d.pdf", 4000);
        Device.file("Download/e.zip", 5000);
        MainActivity main = StartTest.launch();
        HomeFragment home = (HomeFragment) main.pagerAdapter.getItem(0);
        for (int i = 0; i < 100; i++) { Thread.sleep(20); ShadowLooper.idleMainLooper(); }
        if (false) System.out.println("DL " + Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + " vols " + app.storage.util.StorageUtils.getStorageVolumes(main) + " dirs " + java.util.Arrays.toString(main.getExternalFilesDirs("external")));
        System.out.println("EXT " + Environment.getExternalStorageDirectory());
        System.out.println("photo " + home.tvStatusPhoto.getText());
        System.out.println("music " + home.tvStatusMusic.getText());
        System.out.println("video " + home.tvStatusVideo.getText());
        System.out.println("doc " + home.tvStatusDocument.getText());
        System.out.println("dl " + home.tvStatusDownload.getText());
        System.out.println("main " + home.tvStatusMainStorage.getText());
        System.out.println("DLsize " + org.apache.commons.io.FileUtils.sizeOfDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)) + " statfs " + new android.os.StatFs(Environment.getExternalStorageDirectory().getPath()).getTotalBytes());
        System.out.println("sd " + home.tvStatusSd.getText() + " " + home.layoutSd.isEnabled() + " " + home.layoutSd.getAlpha());
    }
}
