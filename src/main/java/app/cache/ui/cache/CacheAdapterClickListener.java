/*
 * Debounced click handler that forwards each accepted click to CacheAdapter.onViewClicked; the
 * binding argument only selects the constructor and is not kept.
 */
package app.cache.ui.cache;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.selvenia.file.manager.ui.main.analyze.catche.CacheAdapter;
import com.selvenia.file.manager.ui.main.analyze.catche.CacheAdapter_ViewBinding;

public class CacheAdapterClickListener extends DebouncingOnClickListener {

    public final CacheAdapter adapter;

    public CacheAdapterClickListener(CacheAdapter_ViewBinding binding, CacheAdapter adapter) {
        this.adapter = adapter;
    }

    @Override public void doClick(View view) {
        this.adapter.onViewClicked();
    }
}
