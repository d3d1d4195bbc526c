/*
 * Debounced click handler that sends a tap on the title to the fragment's onTvTitleClicked.
 */
package app.analyze;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.selvenia.file.manager.ui.main.analyze.AnalyzeFragment;
import com.selvenia.file.manager.ui.main.analyze.AnalyzeFragment_ViewBinding;

public class AnalyzeTitleClickListener extends DebouncingOnClickListener {

    public final AnalyzeFragment fragment;

    public AnalyzeTitleClickListener(AnalyzeFragment_ViewBinding binding, AnalyzeFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * DebouncingOnClickListener drops clicks that arrive right after another, so a burst of taps
     * runs doClick once.
     */
    @Override
    public void doClick(View view) {
        fragment.onTvTitleClicked();
    }
}
