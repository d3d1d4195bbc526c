/*
 * Turns a background cache scan into a junk notification. Each progress call stores the running
 * byte total on the OptimizeReceiver. When the scan finishes, it builds a custom notification view
 * showing that total and hands it to the receiver to post. onStart does nothing.
 */
package app.cache.ui;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.selvenia.file.manager.R;
import com.selvenia.file.manager.ui.optimize.CleanCacheActivity;
import com.selvenia.file.manager.ui.optimize.OptimizeReceiver;

import app.storage.util.StorageUtils;

import java.util.List;
import java.util.Random;

public class JunkNotificationListener implements CacheSizeTask.ProgressCallback {

    public final OptimizeReceiver receiver;

    public JunkNotificationListener(OptimizeReceiver localReceiver) {
        this.receiver = localReceiver;
    }

    @Override
    public void onStart(Context context) {
    }

    @Override
    public void onProgress(Context context, String string, int i, int i2, long j) {
        OptimizeReceiver.setCacheSize(this.receiver, j);
    }

    @Override
    public void onFinished(Context context, List<JunkAppItem> list) {

        // Each template's %s takes the formatted byte total.
        String[] notificationText = new String[]{"Found %s junk files, should clean your storage.", "%s. Your phone has too many junk files. Clean to speed up"};

        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_junk);
        // nextInt(2) returns 0 or 1, so one of the two templates is picked at random.
        remoteViews.setTextViewText(R.id.textViewJunkFoundSize, String.format(notificationText[new Random().nextInt(2)], StorageUtils.formatFileSize(OptimizeReceiver.getCacheSize(this.receiver))));
        // Tapping the clean button opens the clean-cache activity; the pending intent uses request
        // code 0 and no flags.
        remoteViews.setOnClickPendingIntent(R.id.btnCleanOnNotification, PendingIntent.getActivity(context, 0, new Intent(context, CleanCacheActivity.class), 0));
        OptimizeReceiver.postNotification(this.receiver, remoteViews);
    }
}
