/*
 * View contract for the splash screen, adding one step that moves on.
 */
package ui.splash;

import app.ui.ads.BaseView;

public interface SplashView extends BaseView {
  void proceed();
}
