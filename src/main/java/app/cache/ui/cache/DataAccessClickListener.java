/*
 * Debounced click handler that calls CacheFragment.onDataAccess; DebouncingOnClickListener routes
 * accepted clicks to doClick, and the binding argument is not kept.
 */
package app.cache.ui.cache;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.selvenia.file.manager.ui.main.analyze.catche.CacheFragment;
import com.selvenia.file.manager.ui.main.analyze.catche.CacheFragment_ViewBinding;

public class DataAccessClickListener extends DebouncingOnClickListener {

    public final CacheFragment fragment;

    public DataAccessClickListener(CacheFragment_ViewBinding binding, CacheFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.onDataAccess();
    }
}
