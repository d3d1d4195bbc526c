/*
 * Finishes the hide transition started by the "more" click. Once the slide-out ends, it swaps the
 * storage summary for the detail layout, hides the recycler and relabels the button.
 */
package app.analyze;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.selvenia.file.manager.R;
import com.selvenia.file.manager.ui.main.analyze.AnalyzeFragment;

public class StorageHideAnimationListener extends AnimatorListenerAdapter {

    public final AnalyzeFragment fragment;

    public StorageHideAnimationListener(AnalyzeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The animation can end after the fragment has been detached. Returning early avoids
        // touching its views and getResources(), which throws when the fragment has no host.
        if (!fragment.isAdded()) {
            return;
        }
        super.onAnimationEnd(animation);
        fragment.layoutStorage.setVisibility(View.GONE);
        fragment.layoutStorageDetail.setVisibility(View.VISIBLE);
        fragment.tvMore.setText(fragment.getResources().getString(R.string.common));
        fragment.recycler.setVisibility(View.GONE);
    }
}
