package ui.splash;

import app.ui.ads.BasePresenter;

import com.selvenia.file.manager.ui.splash.SplashActivity;

/**
 * Tells the splash view to proceed, but only while the presenter still has a view.
 */
public class SplashRunnable implements Runnable {
  public final SplashActivity activity;

  public SplashRunnable(SplashActivity splashActivity) {
    this.activity = splashActivity;
  }

  @Override
  public void run() {
    BasePresenter presenter = this.activity.presenter;
    if (presenter.hasView()) {
      ((SplashView) presenter.view).proceed();
    }
  }
}
