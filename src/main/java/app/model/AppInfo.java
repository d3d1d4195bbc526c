/*
 * Extends the platform `ApplicationInfo` with cache-scan results and a selection flag, plus
 * helpers that read the APK file, load the label and check installation through the package
 * manager.
 */
package app.model;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.selvenia.file.manager.App;

import java.io.File;

public class AppInfo extends ApplicationInfo {
    public long cacheSize;
    public String cacheSizeText;
    public boolean selected;

    public AppInfo() {
    }

    public AppInfo(ApplicationInfo packageInfo) {
        super(packageInfo);
    }

    /**
     * Reads the length of the APK file at `sourceDir`; a missing file gives 0, since `File.length`
     * returns 0 in that case.
     */
    public long getSize() {
        return new File(this.sourceDir).length();
    }

    public long getLastModified() {
        return new File(this.sourceDir).lastModified();
    }

    public long getCacheSize() {
        return cacheSize;
    }

    @Override
    public String toString() {
        // Serialized with the app's shared Gson; an empty result falls back to `"{}"`.
        String json = App.getInstance().getGson().toJson(this);
        if (json == null || json.length() == 0) {
            return "{}";
        }
        return json;
    }

    public String getLabel() {
        return loadLabel(App.getInstance().getPackageManager()).toString();
    }

    /**
     * A package-manager lookup by name; `NameNotFoundException` leaves the result `false`.
     */
    public boolean isInstalled() {
        boolean installed = false;
        try {
            App.getInstance().getPackageManager().getPackageInfo(this.packageName, 0);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {

        }
        return installed;
    }
}
