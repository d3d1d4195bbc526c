package ui.splash;

import app.ui.ads.BasePresenter;
import app.ui.ads.Presenter;

/**
 * Splash presenter; release holds nothing to free.
 */
public class SplashPresenter extends BasePresenter<SplashView> implements Presenter {

  @Override
  public void release() {
  }
}
