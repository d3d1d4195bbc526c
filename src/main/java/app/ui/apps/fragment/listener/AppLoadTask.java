/*
 * Builds the installed-app list off the main thread and hands it to the presenter's fragment.
 * doInBackground asks the PackageManager for installed applications, wraps each in AppInfo,
 * filters by type, sorts with ColorUtils.sortByOrder, and stores the result both here and in
 * presenter.apps. onPostExecute then runs on the main thread, stops the refresh indicator and
 * passes the list on, but only if the presenter still has a view.
 */
package app.ui.apps.fragment.listener;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import app.util.ColorUtils;

import com.selvenia.file.manager.App;
import com.selvenia.file.manager.ui.apps.fragment.AppFragment;

import app.model.AppInfo;

import java.util.ArrayList;
import java.util.List;

public class AppLoadTask extends AsyncTask<Void, Void, Void> {
        public final AppListPresenter presenter;
        public List<AppInfo> apps;
        public final int type;

        public AppLoadTask(AppListPresenter presenter, int type) {
            this.presenter = presenter;
            this.type = type;
        }

        @Override
        public Void doInBackground(Void[] params) {
            // 0 loads only the user's apps, any other value loads every installed app
            if (type == 0) {
                List<AppInfo> list = new ArrayList<>();
                PackageManager pm = App.getInstance().getPackageManager();
                List<ApplicationInfo> installedApplications = pm.getInstalledApplications(PackageManager.GET_META_DATA);
                for (ApplicationInfo ai : installedApplications) {
                    AppInfo info = new AppInfo(ai);
                    try {
                        // Each package is looked up again and its FLAG_SYSTEM bit is tested; a
                        // result of zero means it is not a system app, so it is kept.
                        if ((pm.getPackageInfo(ai.packageName, 0).applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                            list.add(info);
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                ColorUtils.sortByOrder(list, 1);
                apps = list;
            } else {
                List<AppInfo> list = new ArrayList<>();
                PackageManager pm = App.getInstance().getPackageManager();
                List<ApplicationInfo> installedApplications = pm.getInstalledApplications(PackageManager.GET_META_DATA);
                // In this branch no filter is applied, so system apps are included.
                for (ApplicationInfo ai : installedApplications) {
                    AppInfo info = new AppInfo(ai);
                    list.add(info);
                }
                ColorUtils.sortByOrder(list, 0);
                apps = list;
            }
            presenter.apps = apps;
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The check stops the task from touching a fragment that detached while loading.
            if (presenter.hasView()) {
                if (((AppFragment) presenter.view).swipe != null)
                    ((AppFragment) presenter.view).swipe.setRefreshing(false);
                if (apps != null) {
                    ((AppFragment) presenter.view).updateItems(apps);
                }
            }
        }
    }
