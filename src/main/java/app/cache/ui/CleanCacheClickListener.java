/*
 * Passes a debounced click on to the clean-cache activity's onCleanCacheClick; the view-binding
 * argument is accepted but never stored.
 */
package app.cache.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.selvenia.file.manager.ui.optimize.CleanCacheActivity;
import com.selvenia.file.manager.ui.optimize.CleanCacheActivity_ViewBinding;

public class CleanCacheClickListener extends DebouncingOnClickListener {

    public final CleanCacheActivity activity;

    public CleanCacheClickListener(CleanCacheActivity_ViewBinding binding, CleanCacheActivity cleanCacheActivity) {
        this.activity = cleanCacheActivity;
    }

    /**
     * The base class drops a click that arrives before the previous one's re-enable step runs.
     */
    @Override
    public void doClick(View v) {
        this.activity.onCleanCacheClick();
    }
}
