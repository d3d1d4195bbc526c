/*
 * Debounced click handler on the main chart that sends every tap straight to the fragment's
 * onLayoutMainChartClicked.
 */
package app.analyze;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.selvenia.file.manager.ui.main.analyze.AnalyzeFragment;
import com.selvenia.file.manager.ui.main.analyze.AnalyzeFragment_ViewBinding;

/**
 * Unlike the layout listener, this always calls onLayoutMainChartClicked regardless of the
 * hasSdCard flag.
 */
public class MainChartClickListener extends DebouncingOnClickListener {
    public final AnalyzeFragment fragment;

    /**
     * Only the fragment is kept; the view binding passed in is not stored.
     */
    public MainChartClickListener(AnalyzeFragment_ViewBinding binding, AnalyzeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        fragment.onLayoutMainChartClicked();
    }
}
