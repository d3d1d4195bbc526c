package app.home.listeners;

import app.ui.ads.BaseView;

/**
 * View contract for the home screen; it adds nothing to BaseView.
 */
public interface HomeView extends BaseView {
}
