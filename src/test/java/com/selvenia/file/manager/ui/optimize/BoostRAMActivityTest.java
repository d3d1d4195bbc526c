/*
 * Robolectric tests for the RAM check alarm and the boost screen. DeviceApps fixes total and
 * available memory before Device.prepare, and the tests read memory in use as total minus
 * available over total. The alarm tests fire CheckRamReceiver's alarm, moving the stored check
 * time back three hours where needed, and look for notification 2. The screen test waits for the
 * memory shown by the screen's own thread, boosts, and closes; @After stops that thread through
 * the running flag.
 */
package com.selvenia.file.manager.ui.optimize;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.selvenia.file.manager.Device;
import com.selvenia.file.manager.DeviceApps;
import com.selvenia.file.manager.R;
import com.selvenia.file.manager.ui.splash.SplashActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import app.util.ColorUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BoostRAMActivityTest {

    /**
     * Binary gigabyte, 2 to the 30th power or 1,073,741,824 bytes.
     */
    private static final long GB = 1L << 30;
    /**
     * 3 times 60 times 60 times 1000 = 10,800,000 ms.
     */
    private static final long THREE_HOURS = 3 * 60 * 60 * 1000L;

    private BoostRAMActivity screen;

    @After
    public void stopMemoryThread() {
        // Stays null in a test that never opens the screen, so nothing needs stopping there.
        if (screen != null) screen.running = false;
    }

    /**
     * Tries up to 200 times with 25 ms between tries, about 5 s, running the main looper each
     * time; the final assertion fails if the condition never became true.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Job 13 (alarm): with most memory in use the RAM alarm posts a notification opening the boost screen. */
    @Test
    public void ramAlarmPostsBoostNotification() throws Exception {
        // 4 GB total with 0.4 GB available means 90% in use.
        DeviceApps.memory(4 * GB, 4 * GB / 10);
        Application app = Device.prepare();
        ShadowAlarmManager alarms = OptimizeReceiverTest.boot(app);
        NotificationManager notifications = app.getSystemService(NotificationManager.class);

        // The first alarm only notes the time.
        alarms.fireAlarm(OptimizeReceiverTest.alarmFor(alarms, CheckRamReceiver.class));
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(notifications).getNotification(2));

        // Moves the stored check time back three hours, so the second alarm counts as the next
        // check rather than a repeat.
        long firstRun = app.getSharedPreferences("shared.preference.optimizer", Context.MODE_PRIVATE)
                .getLong("shared.preference.optimizer.check.ram", 0);
        app.getSharedPreferences("shared.preference.optimizer", Context.MODE_PRIVATE).edit()
                .putLong("shared.preference.optimizer.check.ram", firstRun - THREE_HOURS).commit();
        alarms.fireAlarm(OptimizeReceiverTest.alarmFor(alarms, CheckRamReceiver.class));
        ShadowLooper.idleMainLooper();
        Notification ram = shadowOf(notifications).getNotification(2);
        // The notification's remote views are inflated into a throwaway parent so their text and
        // button can be read.
        View content = ram.contentView.apply(app, new FrameLayout(app));
        String text = ((TextView) content.findViewById(R.id.textViewRamUsage)).getText().toString();
        // The text itself is the failure message, so a wrong percentage shows up in the report.
        assertTrue(text, text.contains("90%"));

        content.findViewById(R.id.btnBoostOnNotification).performClick();
        Intent boost = shadowOf(app).getNextStartedActivity();
        assertEquals(BoostRAMActivity.class.getName(), boost.getComponent().getClassName());
        // Opening the boost screen from the notification's intent is expected to remove
        // notification 2.
        screen = Robolectric.buildActivity(BoostRAMActivity.class, boost).setup().get();
        assertNull(shadowOf(notifications).getNotification(2));
    }

    /** Below 80% memory in use the RAM alarm posts nothing. */
    @Test
    public void ramAlarmQuietWhenMemoryIsFree() {
        // 2 GB available of 4 GB means 50% in use, under the 80% threshold.
        DeviceApps.memory(4 * GB, 2 * GB);
        Application app = Device.prepare();
        // Backdated before boot, so the first alarm already counts as a due check and only free
        // memory keeps it quiet.
        app.getSharedPreferences("shared.preference.optimizer", Context.MODE_PRIVATE).edit()
                .putLong("shared.preference.optimizer.check.ram", System.currentTimeMillis() - THREE_HOURS).commit();
        ShadowAlarmManager alarms = OptimizeReceiverTest.boot(app);

        alarms.fireAlarm(OptimizeReceiverTest.alarmFor(alarms, CheckRamReceiver.class));
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(app.getSystemService(NotificationManager.class)).getNotification(2));
    }

    /** Job 13: the boost screen shows memory, refreshes it, boosts and closes to the start. */
    @Test
    public void boostScreenShowsMemoryBoostsAndCloses() throws Exception {
        // 1 GB available of 4 GB means 75% in use, the value waited for below.
        DeviceApps.memory(4 * GB, GB);
        DeviceApps.app("com.example.game", 0);
        Application app = Device.prepare();
        screen = Robolectric.buildActivity(BoostRAMActivity.class, new Intent(app, BoostRAMActivity.class)).setup().get();

        // The progress is set from the screen's memory thread, so the test polls for it.
        waitFor(() -> screen.progressBarMemory.getProgress() == 75);
        assertEquals("75%", screen.textViewRamUsage.getText().toString());
        assertEquals(ColorUtils.formatFileSize(screen, GB) + " available of " + ColorUtils.formatFileSize(screen, 4 * GB),
                screen.textViewMemoryInfo.getText().toString());

        // Memory use drops: the screen follows within its refresh period.
        DeviceApps.memory(4 * GB, 2 * GB);
        // 2 GB available now means 50%, which the refresh loop should pick up.
        waitFor(() -> screen.progressBarMemory.getProgress() == 50);

        screen.btnBoostRam.performClick();
        ShadowLooper.idleMainLooper();
        ActivityManager activities = app.getSystemService(ActivityManager.class);
        // Boost is expected to kill the background processes of the listed app, and the toast
        // reports zero bytes freed.
        assertEquals("com.example.game", shadowOf(activities).getBackgroundPackage());
        assertEquals(ColorUtils.formatFileSize(screen, 0) + " RAM freed", ShadowToast.getTextOfLatestToast());

        // Close opens the splash screen, finishes this one and clears running, which ends the
        // loop.
        screen.findViewById(R.id.imageViewClose).performClick();
        ShadowLooper.idleMainLooper();
        Intent start = shadowOf(screen).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), start.getComponent().getClassName());
        assertTrue(screen.isFinishing());
        assertFalse(screen.running);
    }
}
