/*
 * Takes an app's name, package name, icon and cache size but keeps none of them.
 */
package app.cache.ui;

import android.graphics.drawable.Drawable;

public class JunkAppItem {

    public JunkAppItem(String appName, String packageName, Drawable icon, long cacheSize) {

    }
}
