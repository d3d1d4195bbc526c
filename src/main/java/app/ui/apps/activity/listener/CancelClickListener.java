/*
 * Passes a debounced tap on the app screen's cancel image to AppActivity.onImgCancelClicked.
 */
package app.ui.apps.activity.listener;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.selvenia.file.manager.ui.apps.AppActivity;
import com.selvenia.file.manager.ui.apps.AppActivity_ViewBinding;

public class CancelClickListener extends DebouncingOnClickListener {
    public final AppActivity activity;

    public CancelClickListener(AppActivity_ViewBinding binding, final AppActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // ButterKnife's debouncing drops rapid repeat taps, so this runs once per burst.
        activity.onImgCancelClicked();
    }
}
