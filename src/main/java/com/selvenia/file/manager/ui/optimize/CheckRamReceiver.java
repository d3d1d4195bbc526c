package com.selvenia.file.manager.ui.optimize;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.selvenia.file.manager.R;

import app.util.ColorUtils;

/**
 * Fired by the two-minute alarm: when most of the memory is in use, posts a notification whose
 * button opens the RAM boost screen.
 */
public class CheckRamReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {
        final Context appContext = context.getApplicationContext();
        // Renaming this file or the key below sends every device through the first-run path again.
        final SharedPreferences prefs = appContext.getSharedPreferences("shared.preference.optimizer", Context.MODE_PRIVATE);

        // The saved value is the last notification time in epoch milliseconds; 0 means it was
        // never recorded, and the first run only records the current time.
        final long currentTime = System.currentTimeMillis();
        final long lastShowTime = prefs.getLong("shared.preference.optimizer.check.ram", 0);
        if (lastShowTime == 0) {
            prefs.edit().putLong("shared.preference.optimizer.check.ram", currentTime).apply();
            return;
        }
        // notify at most once every three hours, like the junk notification
        if (currentTime - lastShowTime < 10800000L) return;

        try {
            // [0] is total bytes and [1] is available bytes.
            final long[] memoryInfo = ColorUtils.getMemoryInfo(appContext);
            // A zero or negative total would divide by zero below, so nothing is posted.
            if (memoryInfo[0] <= 0) return;
            // For example, total 4000 and available 600 give 3400 * 100 / 4000 = 85. The long
            // arithmetic keeps large byte counts from overflowing int.
            final int percent = (int) ((memoryInfo[0] - memoryInfo[1]) * 100 / memoryInfo[0]);
            // Below 80% in use there is nothing worth boosting.
            if (percent < 80) return;

            final RemoteViews remoteViews = new RemoteViews(appContext.getPackageName(), R.layout.notification_ram);
            remoteViews.setTextViewText(R.id.textViewRamUsage, String.format("RAM usage is %s%%. Boost to speed up your phone", percent));
            remoteViews.setOnClickPendingIntent(R.id.btnBoostOnNotification, PendingIntent.getActivity(appContext, 0, new Intent(appContext, BoostRAMActivity.class), 0));

            final String CHANNEL_ID = "CheckRamReceiver";
            final NotificationManager manager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Creating a channel that already exists changes nothing, so this can run on every
                // post.
                final NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_LOW);
                manager.createNotificationChannel(channel);
            }

            final NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext, CHANNEL_ID);
            builder.setSmallIcon(R.drawable.ic_cleaning_brush);
            builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
            builder.setAutoCancel(true);
            builder.setContent(remoteViews);
            builder.setPriority(NotificationCompat.PRIORITY_LOW);

            final Notification notification = builder.build();
            // Id 2 keeps it apart from the junk notification (id 1); BoostRAMActivity cancels it.
            manager.notify(2, notification);

            // The time is saved only after a post. A low-usage check or a failed post leaves the
            // old time, so the next alarm checks again.
            prefs.edit().putLong("shared.preference.optimizer.check.ram", currentTime).apply();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
