/*
 * Drives the optimize receivers under Robolectric from outside. A boot broadcast is sent, the
 * alarms it registers are found by the receiver class their PendingIntent targets, and they are
 * fired by hand through the shadow alarm manager. The junk test moves the last-scan time stored in
 * shared preferences back three hours to pass the scan gate. It then waits for the background scan
 * to post notification 1 and follows that notification's button into the clean screen. Each test
 * sets up apps and the device before the boot, so the order of setup, boot and firing matters.
 */
package com.selvenia.file.manager.ui.optimize;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.text.format.Formatter;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.selvenia.file.manager.Device;
import com.selvenia.file.manager.DeviceApps;
import com.selvenia.file.manager.R;

import app.cache.ui.CacheSizeTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OptimizeReceiverTest {

    /**
     * Decimal megabyte: the two apps of 2 MB and 3 MB add up to the 5 MB that the notification
     * text is checked against.
     */
    private static final long MB = 1_000_000;
    /**
     * 3 × 3600 × 1000 = 10,800,000 ms; subtracting it from a stored scan time makes that scan look
     * exactly three hours old.
     */
    private static final long THREE_HOURS = 3 * 60 * 60 * 1000L;

    /**
     * Polls up to 200 times with 25 ms sleeps, about 5 s in all, and drains the main looper
     * between checks so results posted back from background threads get to run; the final assert
     * fails the test if the condition never held.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    /** The device boots: the boot broadcast reaches the app. */
    static ShadowAlarmManager boot(Application app) {
        // The broadcast is only queued here; idling the main looper lets its receivers run before
        // the alarm manager's schedule is read.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        ShadowLooper.idleMainLooper();
        return shadowOf(app.getSystemService(AlarmManager.class));
    }

    /**
     * Matches on the class name of the component in each alarm's saved PendingIntent and returns
     * the first match, or null when no alarm targets the receiver.
     */
    static ShadowAlarmManager.ScheduledAlarm alarmFor(ShadowAlarmManager alarms, Class<?> receiver) {
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            if (receiver.getName().equals(shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName())) {
                return alarm;
            }
        }
        return null;
    }

    /** Job 12 (boot): the boot broadcast schedules the junk-scan and the RAM-check alarms. */
    @Test
    public void bootSchedulesTheAlarms() {
        ShadowAlarmManager alarms = boot(Device.prepare());

        ShadowAlarmManager.ScheduledAlarm junk = alarmFor(alarms, OptimizeReceiver.class);
        // Repeats every 5 min, i.e. 300,000 ms, and fires as a broadcast rather than a service or
        // activity.
        assertEquals(5 * 60 * 1000L, junk.getIntervalMs());
        assertTrue(shadowOf(junk.operation).isBroadcast());
        ShadowAlarmManager.ScheduledAlarm ram = alarmFor(alarms, CheckRamReceiver.class);
        // The RAM check repeats every 2 min, i.e. 120,000 ms.
        assertEquals(2 * 60 * 1000L, ram.getIntervalMs());
        assertTrue(shadowOf(ram.operation).isBroadcast());
    }

    /** Job 12: on its alarm the receiver scans at most once per 3 hours and posts the junk notification. */
    @Test
    public void alarmPostsJunkNotificationAtMostEveryThreeHours() throws Exception {
        DeviceApps.usageAccess(true);
        DeviceApps.app("com.example.game", 2 * MB);
        DeviceApps.app("com.example.maps", 3 * MB);
        Application app = Device.prepare();
        ShadowAlarmManager alarms = boot(app);
        NotificationManager notifications = app.getSystemService(NotificationManager.class);

        // The first alarm only notes the time.
        alarms.fireAlarm(alarmFor(alarms, OptimizeReceiver.class));
        // Lets the receiver's work on the main thread finish before the stored time is read.
        ShadowLooper.idleMainLooper();
        // Read with a default of 0, so a receiver that never wrote the key fails the next assert.
        long firstRun = app.getSharedPreferences("shared.preference.optimizer", Context.MODE_PRIVATE)
                .getLong("shared.preference.optimizer.scan.cache", 0);
        assertTrue(firstRun > 0);
        assertNull(shadowOf(notifications).getNotification(1));

        // Three hours later the alarm scans and notifies.
        app.getSharedPreferences("shared.preference.optimizer", Context.MODE_PRIVATE).edit()
                .putLong("shared.preference.optimizer.scan.cache", firstRun - THREE_HOURS).commit();
        // The stored time was set back by three hours with commit, which writes synchronously, so
        // this firing sees the gap; the scan it starts runs off the main thread, hence waitFor
        // instead of a single idle.
        alarms.fireAlarm(alarmFor(alarms, OptimizeReceiver.class));
        waitFor(() -> shadowOf(notifications).getNotification(1) != null);
        Notification junk = shadowOf(notifications).getNotification(1);
        assertEquals("OptimizeReceiver", junk.getChannelId());
        // The notification's RemoteViews are inflated into a throwaway parent so its views can be
        // read and clicked like the real notification.
        View content = junk.contentView.apply(app, new FrameLayout(app));
        String text = ((TextView) content.findViewById(R.id.textViewJunkFoundSize)).getText().toString();
        // The text is passed as the failure message so a mismatch shows what was actually
        // displayed; 2 MB + 3 MB gives the 5 MB looked for.
        assertTrue(text, text.contains(Formatter.formatShortFileSize(app, 5 * MB)));

        // Its button opens the clean screen, which takes the notification away.
        content.findViewById(R.id.btnCleanOnNotification).performClick();
        Intent clean = shadowOf(app).getNextStartedActivity();
        assertEquals(CleanCacheActivity.class.getName(), clean.getComponent().getClassName());
        // setup() drives the activity through create, start and resume, which is where the
        // notification is expected to be cancelled.
        CleanCacheActivity screen = Robolectric.buildActivity(CleanCacheActivity.class, clean).setup().get();
        assertNull(shadowOf(notifications).getNotification(1));
        String completed = screen.getString(R.string.scan_completed);
        // The clean screen's own scan finishes asynchronously, so its completion text is awaited
        // rather than asserted at once.
        waitFor(() -> completed.equals(screen.textViewScanCompleted.getText().toString()));

        // Within the three hours the next alarm does not scan again.
        alarms.fireAlarm(alarmFor(alarms, OptimizeReceiver.class));
        ShadowLooper.idleMainLooper();
        // No scan task is flagged as running, so this alarm, less than three hours after the last
        // scan, started none.
        assertFalse(CacheSizeTask.running);
        assertNull(shadowOf(notifications).getNotification(1));
    }

    /** A scan that finds no junk posts nothing. */
    @Test
    public void noJunkNoNotification() throws Exception {
        DeviceApps.usageAccess(true);
        DeviceApps.app("com.example.clean", 0);
        Application app = Device.prepare();
        // Unlike the previous test, the time is pushed back before boot, so the very first alarm
        // already passes the three-hour gate.
        app.getSharedPreferences("shared.preference.optimizer", Context.MODE_PRIVATE).edit()
                .putLong("shared.preference.optimizer.scan.cache", System.currentTimeMillis() - THREE_HOURS).commit();
        ShadowAlarmManager alarms = boot(app);

        alarms.fireAlarm(alarmFor(alarms, OptimizeReceiver.class));
        ShadowLooper.idleMainLooper();
        // Checked right after idling: the scan was started and is still in flight; only after it
        // ends can the absence of a notification prove anything.
        assertTrue(CacheSizeTask.running);
        waitFor(() -> !CacheSizeTask.running);
        assertNull(shadowOf(app.getSystemService(NotificationManager.class)).getNotification(1));
    }
}
