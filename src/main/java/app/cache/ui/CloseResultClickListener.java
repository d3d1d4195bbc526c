/*
 * Passes a debounced click on to the cache-result activity's onButtonCloseCacheClick; the
 * view-binding argument is accepted but never stored.
 */
package app.cache.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.selvenia.file.manager.ui.optimize.CleanCacheResultActivity;
import com.selvenia.file.manager.ui.optimize.CleanCacheResultActivity_ViewBinding;

public class CloseResultClickListener extends DebouncingOnClickListener {

    public final CleanCacheResultActivity activity;

    public CloseResultClickListener(CleanCacheResultActivity_ViewBinding binding, CleanCacheResultActivity cleanCacheResultActivity) {
        this.activity = cleanCacheResultActivity;
    }

    /**
     * Invoked by the base class only for a click it has not debounced away.
     */
    @Override
    public void doClick(View param) {
        this.activity.onButtonCloseCacheClick();
    }
}
