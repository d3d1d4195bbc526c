/*
 * Starts the app as the launcher does, from the manifest's launch intent through the splash screen
 * to MainActivity, and checks how many tabs the main screen shows. launch is static so StartApp
 * can reuse it, and it keeps MainActivity's controller in a static field for tests that drive that
 * screen's lifecycle.
 */
package com.selvenia.file.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.google.android.material.tabs.TabLayout;
import com.selvenia.file.manager.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;


import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** The main screen's controller, through which a test sends it what the device does. */
    public static ActivityController<MainActivity> mainController;

    /** Starts the manifest's launcher activity and follows the splash to the main screen. */
    public static MainActivity launch() throws Exception {
        Application app = Device.prepare();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        // The main looper is paused, so this advances its clock 5 s and runs what the splash
        // posted in that span; a start of the next screen delayed by up to 5 s has then been
        // recorded for the next line to read.
        ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // MainActivity is built from the Intent the splash sent, so it receives the same extras.
        mainController = Robolectric.buildActivity(MainActivity.class, next).setup();
        MainActivity main = mainController.get();
        ShadowLooper.idleMainLooper();
        return main;
    }

    @Test
    public void launcherReachesMainActivityWithFourTabs() throws Exception {
        MainActivity main = launch();
        TabLayout tabs = main.findViewById(R.id.tab);
        assertEquals(4, tabs.getTabCount());
    }
}
