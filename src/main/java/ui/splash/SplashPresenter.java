/*
 * Presenter for the splash screen, tied to SplashView through BasePresenter.
 */
package ui.splash;

import app.ui.ads.BasePresenter;

public class SplashPresenter extends BasePresenter<SplashView> {

  public void release() {
  }
}
