/*
 * When run, asks the splash view to proceed, but only while the activity's presenter still has a
 * view attached.
 */
package ui.splash;

import com.selvenia.file.manager.ui.splash.SplashActivity;

public class SplashRunnable implements Runnable {
  public final SplashActivity activity;

  public SplashRunnable(SplashActivity splashActivity) {
    this.activity = splashActivity;
  }

  @Override
  public void run() {
    if (activity.presenter.hasView()) {
      activity.presenter.view.proceed();
    }
  }
}
