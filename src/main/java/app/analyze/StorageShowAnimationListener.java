/*
 * Completes the show transition by relabelling the button with the "more" string once the slide-in
 * ends. The layout visibility was already set before the animation began.
 */
package app.analyze;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.selvenia.file.manager.R;
import com.selvenia.file.manager.ui.main.analyze.AnalyzeFragment;

public class StorageShowAnimationListener extends AnimatorListenerAdapter {

    public final AnalyzeFragment fragment;

    public StorageShowAnimationListener(AnalyzeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Skipped when the fragment is no longer attached, because its resources are unavailable
        // then.
        if (!fragment.isAdded()) {
            return;
        }
        super.onAnimationEnd(animation);
        fragment.tvMore.setText(fragment.getResources().getString(R.string.more));
    }
}
