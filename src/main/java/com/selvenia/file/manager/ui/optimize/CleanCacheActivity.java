/*
 * Runs the cache-cleaning screen: on creation it removes the cache notification, loads an ad and,
 * unless a scan already holds the static CacheSizeTask.running flag, starts a CacheSizeTask whose
 * listener receives this activity. Cleaning starts from the button only once usage-stats
 * permission is granted, either at once or after the permission flow returns through
 * onActivityResult. startClean refuses while a scan is running. The scan and clean listeners are
 * given the activity itself, and the static getters and setters give access to its counters.
 * Leaving by back or by destruction cancels this screen's scan and clears the shared flag.
 */
package com.selvenia.file.manager.ui.optimize;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvenia.file.manager.R;
import com.selvenia.file.manager.ui.splash.SplashActivity;

import app.ui.ads.AdActivity;
import app.cache.ui.CacheSizeTask;
import app.cache.ui.CleanCacheCallback;
import app.cache.ui.CleanCacheScanListener;
import app.cache.ui.JunkCleaningTask;
import app.util.ColorUtils;

public class CleanCacheActivity extends AdActivity {

    /**
     * Scan totals kept for the listeners; both stay zero until a setter assigns them.
     */
    public long cacheSize;
    public long packageCount;
    public boolean cleaned;
    public JunkCleaningTask cleanTask;
    public CacheSizeTask scanTask;

    @BindView(R.id.textViewCacheSize)
    public TextView textViewCacheSize;

    @BindView(R.id.textViewPackageList)
    public TextView textViewPackageList;

    @BindView(R.id.textViewScanCompleted)
    public TextView textViewScanCompleted;

    @BindView(R.id.btnCleanCache)
    public Button btnCleanCache;

    @BindView(R.id.layoutRecAd)
    public LinearLayout layoutRecAd;

    /**
     * Static accessors take the activity as an argument, so code holding only a reference can read
     * the scan totals.
     */
    public static long getCacheSize(final CleanCacheActivity activity) {
        return activity.cacheSize;
    }

    public static long getPackageCount(final CleanCacheActivity activity) {
        return activity.packageCount;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // returning from the usage access settings screen
        if (requestCode == 101) {
            if (ColorUtils.hasUsageStatsPermission(this)) {
                startClean();
            }
        }
    }

    @OnClick(R.id.imageViewBack)
    public void onBackClick() {
        if (scanTask != null) {
            // Clearing the shared running flag before cancelling lets the next scan start, because
            // onCreate only launches a scan while the flag is false; a scan of another instance
            // keeps it.
            CacheSizeTask.running = false;
            scanTask.cancel(true);
        }

        // CLEAR_TOP drops any activities above an existing SplashActivity in the task, and
        // NO_HISTORY keeps the splash out of the back stack once the user leaves it.
        final Intent intent = new Intent(this, SplashActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_NO_HISTORY);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        onBackClick();
    }

    @OnClick(R.id.btnCleanCache)
    public void onCleanCacheClick() {
        // If usage access is missing, the permission dialog is shown instead and cleaning waits
        // for the result handled in onActivityResult.
        if (ColorUtils.hasUsageStatsPermission(this)) {
            startClean();
        } else {
            ColorUtils.showUsagePermissionDialog(this);
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clean_cache);
        ButterKnife.bind(this);

        // Removes notification id 1, the id OptimizeReceiver posts its cache alert under; any
        // failure, such as a missing service, is only logged so the screen still opens.
        try {
            final NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(1);
        } catch (final Exception ex) {
            ex.printStackTrace();
        }

        loadGoogleMediumRectangle(layoutRecAd);

        // When a scan from elsewhere holds the flag, scanTask stays null, so back and onDestroy
        // have nothing to cancel here.
        if (!CacheSizeTask.running) {
            final CleanCacheScanListener callback = new CleanCacheScanListener(this);
            scanTask = new CacheSizeTask(this, callback);
            scanTask.execute();
        }
    }

    @Override
    public void onDestroy() {
        // A scan of this screen's still running stops with it, and frees the flag so that the
        // next instance, after a rotation say, starts its own.
        if (scanTask != null && scanTask.getStatus() == AsyncTask.Status.RUNNING) {
            CacheSizeTask.running = false;
            scanTask.cancel(true);
        }
        super.onDestroy();
    }

    /**
     * Each allowed call builds and executes a new JunkCleaningTask; the toast path returns before
     * cleanTask is replaced.
     */
    public final void startClean() {
        if (CacheSizeTask.running) {
            Toast.makeText(this, "Scanning, please wait!", Toast.LENGTH_SHORT).show();
            return;
        }

        final CleanCacheCallback callback = new CleanCacheCallback(this);
        cleanTask = new JunkCleaningTask(this, callback);
        cleanTask.execute();
    }

    /**
     * Setters return the assigned value, as a Java assignment expression does.
     */
    public static long setCacheSize(final CleanCacheActivity activity, final long value) {
        return activity.cacheSize = value;
    }

    public static long setPackageCount(final CleanCacheActivity activity, final long value) {
        return activity.packageCount = value;
    }

    public void setCleaned(final boolean cleaned) {
        this.cleaned = cleaned;
    }
}
