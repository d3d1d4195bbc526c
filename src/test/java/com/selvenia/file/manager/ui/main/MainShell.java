package com.selvenia.file.manager.ui.main;

import android.os.AsyncTask;
import android.os.Looper;

import com.google.android.material.tabs.TabLayout;
import com.selvenia.file.manager.R;
import com.selvenia.file.manager.StartTest;

import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.ThreadPoolExecutor;


import static org.robolectric.Shadows.shadowOf;

/** MainActivity as the user reaches it from the launcher, and the waits its tabs need. */
public final class MainShell {
    /**
     * Holds only static helpers, so it is never instantiated.
     */
    private MainShell() {
    }

    /** Follows the launcher to MainActivity and lets the tabs load. */
    public static MainActivity launch() throws Exception {
        // StartTest.launch follows the launcher through the splash to the main screen.
        MainActivity main = StartTest.launch();
        // The tabs load their data on background tasks, so they must settle before the
        // started-activity queue is drained.
        settle();
        // The splash's start of MainActivity is not one of the tabs' starts.
        while (shadowOf(main).getNextStartedActivityForResult() != null) ;
        return main;
    }

    /** Lets the background tasks finish and their results reach the main thread. */
    public static void settle() throws InterruptedException {
        // The cast exposes the active count and queue that the idle check reads.
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        // At most 1000 rounds of 10 ms, about 10 s; after that it returns without failing and
        // leaves the checks to the caller.
        for (int i = 0; i < 1000; i++) {
            // A finished task posts its result to the main looper, and running that result may
            // queue new work, so the pool and the looper are checked together after each round.
            ShadowLooper.idleMainLooper();
            if (pool.getActiveCount() == 0 && pool.getQueue().isEmpty()
                    && shadowOf(Looper.getMainLooper()).isIdle()) {
                return;
            }
            Thread.sleep(10);
        }
    }

    /** Clicks the tab at the position, as the user taps it. */
    public static void selectTab(MainActivity main, int position) {
        // getTabAt returns null for a position outside the tabs, so the position must exist.
        TabLayout tabs = main.findViewById(R.id.tab);
        tabs.getTabAt(position).view.performClick();
        // Runs the page change the click posts before the caller reads the new tab.
        ShadowLooper.idleMainLooper();
    }
}
