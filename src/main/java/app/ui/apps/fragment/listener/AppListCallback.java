/*
 * View type for the app list that adds nothing to BaseView.
 */
package app.ui.apps.fragment.listener;

import app.ui.ads.BaseView;

public interface AppListCallback extends BaseView {

}
