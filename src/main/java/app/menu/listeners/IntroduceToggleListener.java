/*
 * Toggles the menu's introduction text on each click. VISIBLE becomes GONE, and any other state,
 * including INVISIBLE, becomes VISIBLE. The debouncing base class filters quick repeat taps.
 */
package app.menu.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.selvenia.file.manager.ui.main.menu.MenuFragment;
import com.selvenia.file.manager.ui.main.menu.MenuFragment_ViewBinding;

public class IntroduceToggleListener extends DebouncingOnClickListener {
    private final MenuFragment fragment;

    public IntroduceToggleListener(MenuFragment_ViewBinding binding, MenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        if (fragment.tvIntroduce.getVisibility() == View.VISIBLE) {
            fragment.tvIntroduce.setVisibility(View.GONE);
        } else {
            fragment.tvIntroduce.setVisibility(View.VISIBLE);
        }
    }
}
