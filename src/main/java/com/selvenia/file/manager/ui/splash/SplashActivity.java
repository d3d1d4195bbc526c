package com.selvenia.file.manager.ui.splash;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.selvenia.file.manager.R;
import com.selvenia.file.manager.ui.main.MainActivity;

import app.ui.ads.AdActivity;
import ui.splash.SplashPresenter;
import ui.splash.SplashRunnable;
import ui.splash.SplashView;

/**
 * Launcher screen: shows the splash layout for a moment, then opens the main screen and finishes.
 */
public class SplashActivity extends AdActivity implements SplashView {
    /**
     * In milliseconds, as postDelayed takes it: the splash shows for 1.5 seconds.
     */
    public static final long SPLASH_DELAY = 1500;

    public SplashPresenter presenter;

    public Handler handler = new Handler();

    public SplashRunnable splashRunnable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        presenter = new SplashPresenter();
        // The view is set before the runnable is posted, so it is in place when the delay ends.
        presenter.view = this;
        // The runnable checks the presenter's view first, so a splash closed before the delay
        // does not open the main screen.
        splashRunnable = new SplashRunnable(this);
        handler.postDelayed(splashRunnable, SPLASH_DELAY);
    }

    @Override
    public void onDestroy() {
        // Removed first so the runnable cannot fire on a destroyed activity; the view is cleared
        // after that.
        handler.removeCallbacks(splashRunnable);
        presenter.view = null;
        presenter.release();
        super.onDestroy();
    }

    @Override
    public void proceed() {
        startActivity(new Intent(this, MainActivity.class));
        // Finishing keeps the splash out of the back stack, so Back from the main screen does not
        // return here.
        finish();
    }
}
