/*
 * Passes a debounced tap on its view to HomeFragment.onLayoutCloudClicked and holds the fragment
 * given at construction.
 */
package app.home.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.selvenia.file.manager.ui.main.home.HomeFragment;
import com.selvenia.file.manager.ui.main.home.HomeFragment_ViewBinding;

public class CloudClickListener extends DebouncingOnClickListener {

    public final HomeFragment fragment;

    public CloudClickListener(HomeFragment_ViewBinding binding, HomeFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Unlike the other home tiles, this one does not check or clear needsRefresh.
     */
    @Override
    public void doClick(View view) {
        fragment.onLayoutCloudClicked();
    }
}
