/*
 * Routes clicks on the bound menu view to the fragment's onViewClicked handler after the
 * debouncing base class filters repeat taps. The binding argument is not stored.
 */
package app.menu.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.selvenia.file.manager.ui.main.menu.MenuFragment;
import com.selvenia.file.manager.ui.main.menu.MenuFragment_ViewBinding;

public class ViewClickedListener extends DebouncingOnClickListener {
    private final MenuFragment fragment;

    public ViewClickedListener(MenuFragment_ViewBinding binding, MenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        fragment.onViewClicked();
    }
}
