/*
 * Decides on each broadcast whether to rescan the cache, and posts a notification when a scan
 * finds something. The last notification time lives under one shared-preferences key. The first
 * broadcast only records the current time; later ones start a CacheSizeTask once three hours have
 * passed and no scan holds CacheSizeTask.running. That task's listener receives this receiver, and
 * the static helpers let outside code set cacheSize and post the notification. Posting refreshes
 * the stored time.
 */
package com.selvenia.file.manager.ui.optimize;

import android.app.Notification;
import android.graphics.Color;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.selvenia.file.manager.R;

import app.cache.ui.CacheSizeTask;
import app.cache.ui.JunkNotificationListener;

public class OptimizeReceiver extends BroadcastReceiver {

    public long cacheSize;
    public long currentTime;
    public Context context;
    public SharedPreferences prefs;

    public static long getCacheSize(final OptimizeReceiver receiver) {
        return receiver.cacheSize;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // CacheSizeTask is an AsyncTask, so its results arrive after onReceive returns;
        // showNotification later uses the application context stored here.
        this.context = context.getApplicationContext();

        currentTime = System.currentTimeMillis();
        prefs = context.getSharedPreferences("shared.preference.optimizer", Context.MODE_PRIVATE);

        final long lastShowTime = prefs.getLong("shared.preference.optimizer.scan.cache", 0);
        final long showDelta = currentTime - lastShowTime;

        // A stored zero means no time yet: the current time is saved, and because the check below
        // needs lastShowTime above zero, no scan starts on this broadcast.
        if (lastShowTime == 0) {
            saveScanTime(currentTime);
        }

        try {
            // rescan at most once every three hours
            if (lastShowTime > 0 && showDelta >= 10800000L && !CacheSizeTask.running) {
                final JunkNotificationListener callback = new JunkNotificationListener(this);
                new CacheSizeTask(this.context, callback).execute();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static long setCacheSize(final OptimizeReceiver receiver, final long value) {
        return receiver.cacheSize = value;
    }

    public static void postNotification(final OptimizeReceiver receiver, final RemoteViews remoteViews) {
        receiver.showNotification(remoteViews);
    }

    public final void saveScanTime(final long scanTime) {
        final SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("shared.preference.optimizer.scan.cache", scanTime);
        editor.apply();
    }

    public final void showNotification(final RemoteViews remoteViews) {
        // Any exception, such as a null manager, is only logged and skips both the post and the
        // time update.
        try {
            // With nothing found, the method returns before posting and before refreshing the
            // stored time, so after the three hours every broadcast starts a new scan until one
            // finds cache.
            if (cacheSize <= 0) return;

            final String CHANNEL_ID = "OptimizeReceiver";
            final NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            // Channels exist from API 26; creating one again with an existing id only updates it,
            // so this call on every post keeps a single channel.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                final NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_LOW);
                manager.createNotificationChannel(channel);
            }

            final NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID);
            builder.setSmallIcon(R.drawable.ic_cleaning_brush);
            builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
            builder.setPriority(NotificationCompat.PRIORITY_HIGH);
            // Auto-cancel (Notification.FLAG_AUTO_CANCEL) is also set directly on the built
            // notification below.
            builder.setAutoCancel(true);
            builder.setContent(remoteViews);

            builder.setColor(Color.WHITE);
            // The later priority call replaces the earlier one, so the notification is built with
            // PRIORITY_LOW; from API 26 the channel's low importance applies instead.
            builder.setPriority(NotificationCompat.PRIORITY_LOW);

            final Notification notification = builder.build();
            notification.flags |= Notification.FLAG_AUTO_CANCEL;

            manager.notify(1, notification);

            // Recording the post time restarts the three-hour wait that onReceive measures.
            final long currentTime = System.currentTimeMillis();
            final SharedPreferences.Editor editor = prefs.edit();
            editor.putLong("shared.preference.optimizer.scan.cache", currentTime);
            editor.apply();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
