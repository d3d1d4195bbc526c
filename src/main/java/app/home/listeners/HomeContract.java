/*
 * Presenter contract for the home screen, fixing the Presenter type to HomeView.
 */
package app.home.listeners;

import app.ui.ads.Presenter;

public interface HomeContract extends Presenter<HomeView> {
}
