/*
 * Carries the clean-cache activity, which JunkCleaningTask reaches by casting its callback to this
 * type.
 */
package app.cache.ui;

import com.selvenia.file.manager.ui.optimize.CleanCacheActivity;

public class CleanCacheCallback implements JunkCleaningTask.ClearCallback {

    public final CleanCacheActivity activity;

    public CleanCacheCallback(CleanCacheActivity cleanCacheActivity) {
        this.activity = cleanCacheActivity;
    }
}
