/*
 * Drives the "more" control on the analyze screen. It checks the fragment's SD-card flag and the
 * storage layout's current visibility, then starts a 300 ms slide-and-fade. A hide or show
 * animation listener handles the end of that animation.
 */
package app.analyze;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.selvenia.file.manager.ui.main.analyze.AnalyzeFragment;
import com.selvenia.file.manager.ui.main.analyze.AnalyzeFragment_ViewBinding;

/**
 * Without an SD card the click opens main storage; with one it toggles between summary and
 * detail views.
 */
public class LayoutMoreClickListener extends DebouncingOnClickListener {

    public final AnalyzeFragment fragment;

    public LayoutMoreClickListener(AnalyzeFragment_ViewBinding binding, AnalyzeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        AnalyzeFragment analyzeFragment = fragment;
        if (!analyzeFragment.hasSdCard) {
            analyzeFragment.onLayoutMainChartClicked();
        } else if (analyzeFragment.layoutStorage.getVisibility() == View.VISIBLE) {
            // Hiding slides the storage layout sideways by its own height while fading it out. The
            // swap to the detail view waits until StorageHideAnimationListener sees the animation
            // end.
            analyzeFragment.layoutStorage.animate().translationX(analyzeFragment.layoutStorage.getHeight()).alpha(0.0f).setDuration(300).setListener(new StorageHideAnimationListener(analyzeFragment));
        } else {
            // Showing makes the layout visible first, still at its offset and transparency, so the
            // move back to 0 and full opacity can be seen. The detail view and the recycler switch
            // at once, not at the end of the animation.
            analyzeFragment.layoutStorage.setVisibility(View.VISIBLE);
            analyzeFragment.layoutStorageDetail.setVisibility(View.GONE);
            analyzeFragment.recycler.setVisibility(View.VISIBLE);
            analyzeFragment.layoutStorage.animate().translationX(0.0f).alpha(1.0f).setDuration(300).setListener(new StorageShowAnimationListener((analyzeFragment)));
        }

    }
}
