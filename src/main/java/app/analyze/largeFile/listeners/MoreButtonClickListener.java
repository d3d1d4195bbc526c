/*
 * Forwards a debounced tap to the large-file fragment's onLayoutMoreClicked handler, using the
 * fragment passed at construction.
 */
package app.analyze.largeFile.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.selvenia.file.manager.ui.main.analyze.largeFile.LargeFileFragment;
import com.selvenia.file.manager.ui.main.analyze.largeFile.LargeFileFragment_ViewBinding;

public class MoreButtonClickListener extends DebouncingOnClickListener {
    public final LargeFileFragment fragment;

    public MoreButtonClickListener(LargeFileFragment_ViewBinding binding, LargeFileFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The ButterKnife base class calls doClick only for clicks it lets through, so quick repeat
     * taps are dropped.
     */
    @Override
    public void doClick(View view) {
        fragment.onLayoutMoreClicked();
    }
}
