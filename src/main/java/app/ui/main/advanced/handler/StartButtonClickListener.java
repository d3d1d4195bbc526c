/*
 * Forwards clicks on the start/stop button to the fragment's onStartBtnClick. The ButterKnife
 * debouncing base class ignores further clicks until the first one has been handled.
 */
package app.ui.main.advanced.handler;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.selvenia.file.manager.ui.main.advanced.AdvancedFragment;
import com.selvenia.file.manager.ui.main.advanced.AdvancedFragment_ViewBinding;

/**
 * Listener class for STOP or START BUTTON click
 */
public class StartButtonClickListener extends DebouncingOnClickListener {

    public final AdvancedFragment fragment;

    public StartButtonClickListener(AdvancedFragment_ViewBinding viewBinding, AdvancedFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Runs only for the clicks the debouncing base lets through.
     */
    @Override
    public void doClick(View view) {
        fragment.onStartBtnClick();
    }
}
