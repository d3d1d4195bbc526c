package com.selvenia.file.manager;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.selvenia.file.manager.ui.main.MainActivity;
import com.selvenia.file.manager.ui.main.home.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.nio.file.Paths;

/**
 * The start: runs the app in Robolectric from the manifest's launcher, on the folder named by
 * -Dstorage as the external storage, and prints what the main screen shows. Run it with
 * `mvn -q test -Dtest=StartApp -Dstorage=/some/folder` (see README); it is not part of the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Without -Dstorage the external storage stays Robolectric's default.
        String storage = System.getProperty("storage");
        if (storage != null && !storage.isEmpty())
            ShadowEnvironment.setExternalStorageDirectory(Paths.get(storage).toAbsolutePath());
        System.setProperty("robolectric.logging", "");
        MainActivity main = StartTest.launch();
        TabLayout tabs = main.findViewById(R.id.tab);
        StringBuilder out = new StringBuilder("Tabs:");
        for (int i = 0; i < tabs.getTabCount(); i++)
            out.append("  ").append(((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.nav_label)).getText());
        HomeFragment home = null;
        // If several HomeFragments are attached, the last one wins.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments())
            if (fragment instanceof HomeFragment) home = (HomeFragment) fragment;
        // The figures come from a background task: wait for it, at most 20 s.
        for (int i = 0; i < 200 && home.hasLoaded == false; i++) {
            // Idling after each sleep delivers what the task posted to the main looper. After 200
            // rounds the loop stops and the screen is printed as it is.
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        out.append("\nHome:");
        texts(home.getView(), out);
        System.out.println("\n" + out + "\n");
    }

    /**
     * Depth first, in child order. A TextView inside a hidden group still prints if its own
     * visibility is VISIBLE.
     */
    private static void texts(View view, StringBuilder out) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE)
            out.append("\n  ").append(((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                texts(((ViewGroup) view).getChildAt(i), out);
    }
}
