/*
 * Debounced click handler that starts a cache scan through CacheFragment.startCacheScan; the
 * binding argument only selects the constructor and is not kept.
 */
package app.cache.ui.cache;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.selvenia.file.manager.ui.main.analyze.catche.CacheFragment;
import com.selvenia.file.manager.ui.main.analyze.catche.CacheFragment_ViewBinding;

public class ScanClickListener extends DebouncingOnClickListener {
    public final CacheFragment fragment;

    public ScanClickListener(CacheFragment_ViewBinding binding, CacheFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void doClick(View view) {
        this.fragment.startCacheScan();
    }
}
