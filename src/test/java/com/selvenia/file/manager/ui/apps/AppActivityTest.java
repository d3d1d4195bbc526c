package com.selvenia.file.manager.ui.apps;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvenia.file.manager.Device;
import com.selvenia.file.manager.R;
import com.selvenia.file.manager.ui.apps.fragment.AppFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    @Rule
    public TemporaryFolder apks = new TemporaryFolder();

    private Application app;

    private void install(String pkg, String label, int flags, long updated, int bytes) throws Exception {
        File apk = new File(apks.getRoot(), pkg + ".apk");
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write(new byte[bytes]);
        }
        apk.setLastModified(updated);
        ApplicationInfo ai = new ApplicationInfo();
        ai.packageName = pkg;
        ai.flags = flags;
        ai.nonLocalizedLabel = label;
        ai.sourceDir = apk.getPath();
        ai.publicSourceDir = apk.getPath();
        PackageInfo pi = new PackageInfo();
        pi.packageName = pkg;
        pi.firstInstallTime = updated;
        pi.lastUpdateTime = updated;
        pi.applicationInfo = ai;
        shadowOf(app.getPackageManager()).installPackage(pi);
    }

    @Test
    public void explore() throws Exception {
        app = Device.prepare();
        install("com.example.alpha", "Alpha", 0, 1_000_000_000_000L, 3000);
        install("com.example.beta", "Beta", 0, 1_500_000_000_000L, 5000);
        install("com.android.system", "System UI", ApplicationInfo.FLAG_SYSTEM, 1_200_000_000_000L, 7000);
        for (ApplicationInfo ai : app.getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA)) {
            System.out.println("APP " + ai.packageName + " flags=" + ai.flags + " src=" + ai.sourceDir + " label=" + ai.loadLabel(app.getPackageManager()));
        }
        Intent intent = new Intent(app, AppActivity.class);
        intent.putExtra("TYPE", "External");
        AppActivity a = Robolectric.buildActivity(AppActivity.class, intent).setup().get();
        System.out.println("fragments " + a.fragments.size() + " f0 view " + a.fragments.get(0).getView() + " f1 view " + a.fragments.get(1).getView());
        AppFragment f = a.fragments.get(0);
        System.out.println("refreshing " + (f.swipe != null && f.swipe.isRefreshing()));
        for (int i = 0; i < 300 && f.swipe.isRefreshing(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        System.out.println("items " + f.items.size() + " children " + f.recycler.getChildCount());
        for (int i = 0; i < f.recycler.getChildCount(); i++) {
            View row = f.recycler.getChildAt(i);
            System.out.println("ROW " + ((TextView) row.findViewById(R.id.tv_name)).getText() + " " + ((TextView) row.findViewById(R.id.tv_size)).getText());
        }
        System.out.println("title " + a.tvTitle.getText() + " nav " + a.tvNav.getText());
        install("com.example.gamma", "Gamma", 0, 1_600_000_000_000L, 5000);
        long t = android.os.SystemClock.uptimeMillis();
        f.swipe.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 20; y <= 400; y += 20)
            f.swipe.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + y, android.view.MotionEvent.ACTION_MOVE, 100, y, 0));
        f.swipe.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 500, android.view.MotionEvent.ACTION_UP, 100, 400, 0));
        System.out.println("after pull refreshing " + f.swipe.isRefreshing());
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        System.out.println("after idle refreshing " + f.swipe.isRefreshing());
        android.graphics.Bitmap bm = android.graphics.Bitmap.createBitmap(320, 480, android.graphics.Bitmap.Config.ARGB_8888);
        for (int k = 0; k < 5; k++) { ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS); a.getWindow().getDecorView().draw(new android.graphics.Canvas(bm)); }
        System.out.println("after draw refreshing " + f.swipe.isRefreshing() + " rootitems " + f.presenter.apps);
        for (int i = 0; i < 300 && f.swipe.isRefreshing(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        System.out.println("items " + f.items.size() + " children " + f.recycler.getChildCount());
    }
}
