/*
 * Passes a debounced click on to the boost-RAM activity's onCloseClick; the view-binding argument
 * is accepted but never stored.
 */
package app.cache.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.selvenia.file.manager.ui.optimize.BoostRAMActivity;
import com.selvenia.file.manager.ui.optimize.BoostRAMActivity_ViewBinding;

public class RamCloseClickListener extends DebouncingOnClickListener {

    public final BoostRAMActivity activity;

    public RamCloseClickListener(BoostRAMActivity_ViewBinding binding, BoostRAMActivity boostRAMActivity) {
        this.activity = boostRAMActivity;
    }

    /**
     * The debouncing base class calls this only for clicks it lets through.
     */
    @Override
    public void doClick(View param) {
        this.activity.onCloseClick();
    }
}
