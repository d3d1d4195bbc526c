package com.selvenia.file.manager.ui.optimize;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvenia.file.manager.R;
import com.selvenia.file.manager.ui.splash.SplashActivity;

import app.cache.ui.RamBoostThread;
import app.ui.ads.AdActivity;
import app.util.ColorUtils;

import java.util.List;

/**
 * Screen that shows the memory in use, refreshed by RamBoostThread while the screen is running,
 * and frees memory by killing the background processes of the installed apps.
 */
public class BoostRAMActivity extends AdActivity {

    /**
     * Set in onCreate and cleared on close and in onDestroy; RamBoostThread stops once it is false.
     */
    public boolean running = false;

    @BindView(R.id.textViewMemoryInfo)
    public TextView textViewMemoryInfo;

    @BindView(R.id.textViewRamUsage)
    public TextView textViewRamUsage;

    @BindView(R.id.progressBarMemory)
    public ProgressBar progressBarMemory;

    @BindView(R.id.btnBoostRam)
    public Button btnBoostRam;

    @BindView(R.id.layoutRecAd)
    public LinearLayout layoutRecAd;

    public static boolean isRunning(final BoostRAMActivity activity) {
        return activity.running;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boost_ram);
        ButterKnife.bind(this);

        try {
            final NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Notification id 2 is the one CheckRamReceiver posts; opening this screen removes it.
            notificationManager.cancel(2);
        } catch (final Exception ex) {
            ex.printStackTrace();
        }

        loadGoogleMediumRectangle(layoutRecAd);

        // running must be true before the thread starts, or its loop ends at once.
        running = true;
        new RamBoostThread(this).start();
    }

    @Override
    public void onDestroy() {
        running = false;
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        onCloseClick();
    }

    @OnClick(R.id.btnBoostRam)
    public void onBoostRamClick() {
        final ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) return;

        // Index 1 is available bytes. It is read before any process is killed so the toast can
        // report the difference.
        final long availableBefore = ColorUtils.getMemoryInfo(this)[1];

        // Only the processes of other, non-system apps are killed; the system restarts the ones
        // it needs.
        final List<ApplicationInfo> packages = getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA);
        for (ApplicationInfo appInfo : packages) {
            // The app's own package is skipped so it does not kill its own processes.
            if (getPackageName().equals(appInfo.packageName) || (appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                continue;
            }
            try {
                // Needs the KILL_BACKGROUND_PROCESSES permission. A failure for one package does
                // not stop the loop.
                activityManager.killBackgroundProcesses(appInfo.packageName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Available memory can fall as well as rise, so a negative difference is shown as 0. For
        // example, 1.2 GB before and 1.5 GB after gives 300 MB freed.
        final long freed = ColorUtils.getMemoryInfo(this)[1] - availableBefore;
        Toast.makeText(this, ColorUtils.formatFileSize(this, freed > 0 ? freed : 0) + " RAM freed", Toast.LENGTH_SHORT).show();
        // Refreshes the bar with the memory figures taken after the kills.
        new RefreshTask(null).execute();
    }

    @OnClick(R.id.imageViewClose)
    public void onCloseClick() {
        // Cleared before finish so the refresh thread stops even if onDestroy comes late.
        running = false;

        final Intent intent = new Intent(this, SplashActivity.class);
        // Same flags as the clean-cache screen, which is also opened from a notification.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_NO_HISTORY);
        startActivity(intent);
        finish();
    }

    /**
     * Loads total and free memory off the main thread, then shows the used share in the progress
     * bar. The constructor argument is unused; callers pass null.
     */
    public class RefreshTask extends AsyncTask<Void, Void, long[]> {

        public RefreshTask(final Void unused) {
        }

        @Override
        public long[] doInBackground(final Void... voids) {
            // [0] is total bytes and [1] is available bytes; both stay 0 when the query fails.
            return ColorUtils.getMemoryInfo(BoostRAMActivity.this);
        }

        @Override
        public void onPostExecute(final long[] result) {
            try {
                final String total = ColorUtils.formatFileSize(BoostRAMActivity.this, result[0]);
                final String available = ColorUtils.formatFileSize(BoostRAMActivity.this, result[1]) + " available of " + total;
                final long used = result[0] - result[1];
                // A zero total throws here, and the catch block then shows the fetching text.
                int percent = Math.round(used * 100l / result[0]);
                if (percent > 100) percent = 100;

                // The task can finish after the activity has been destroyed and unbound.
                if (textViewMemoryInfo != null) textViewMemoryInfo.setText(available);
                if (textViewRamUsage != null) textViewRamUsage.setText(percent + "%");
                if (progressBarMemory != null) progressBarMemory.setProgress(percent);
            } catch (Exception e) {
                e.printStackTrace();
                if (textViewMemoryInfo != null)
                    textViewMemoryInfo.setText("Fetching information ...");
            }
        }
    }
}
