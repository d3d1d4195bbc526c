/*
 * Sends a debounced tap on its view to LargeFileFragment.onLayoutMoreClicked, the same handler
 * MoreButtonClickListener calls.
 */
package app.analyze.largeFile.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.selvenia.file.manager.ui.main.analyze.largeFile.LargeFileFragment;
import com.selvenia.file.manager.ui.main.analyze.largeFile.LargeFileFragment_ViewBinding;

public class MoreLayoutClickListener extends DebouncingOnClickListener {
    public final LargeFileFragment fragment;

    public MoreLayoutClickListener(LargeFileFragment_ViewBinding binding, LargeFileFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Because both listeners share one target, a change to onLayoutMoreClicked affects both views.
     */
    @Override
    public void doClick(View view) {
        fragment.onLayoutMoreClicked();
    }
}
