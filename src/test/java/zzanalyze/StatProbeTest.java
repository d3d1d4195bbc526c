package zzanalyze;

import android.os.Environment;
import android.os.StatFs;
import android.app.usage.StorageStatsManager;
import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class StatProbeTest {
    @Test
    public void probe() {
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 250, 250);
        String p = Environment.getExternalStorageDirectory().getAbsolutePath();
        System.out.println("PATH " + p + " blocks " + new StatFs(p).getBlockCountLong() + " size " + new StatFs(p).getBlockSizeLong());
        System.out.println("DATA " + new StatFs(Environment.getDataDirectory().getAbsolutePath()).getBlockCountLong());
        for (String v : app.storage.util.StorageUtils.getStorageVolumes(RuntimeEnvironment.getApplication())) System.out.println("VOL " + v + " " + new StatFs(v).getBlockCountLong()+ " " + new StatFs(v).getBlockSizeLong());
        for (java.io.File f : RuntimeEnvironment.getApplication().getExternalFilesDirs("external")) System.out.println("EFD " + f);
        Activity a = Robolectric.buildActivity(Activity.class).get();
        System.out.println("SSM same " + (a.getSystemService(StorageStatsManager.class) == RuntimeEnvironment.getApplication().getSystemService(StorageStatsManager.class)));
    }
}
