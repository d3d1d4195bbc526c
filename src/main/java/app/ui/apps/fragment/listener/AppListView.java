/*
 * Presenter contract for the app list, tying Presenter to AppListCallback.
 */
package app.ui.apps.fragment.listener;

import app.ui.ads.Presenter;

public interface AppListView extends Presenter<AppListCallback> {

}
