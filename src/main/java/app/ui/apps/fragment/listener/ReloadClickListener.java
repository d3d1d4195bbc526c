/*
 * Handles a debounced tap on the fragment's reload control by clearing its selection.
 */
package app.ui.apps.fragment.listener;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.selvenia.file.manager.ui.apps.fragment.AppFragment;
import com.selvenia.file.manager.ui.apps.fragment.AppFragment_ViewBinding;

public class ReloadClickListener extends DebouncingOnClickListener {

    public final AppFragment fragment;

    public ReloadClickListener(AppFragment_ViewBinding binding, final AppFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        // Only the selection is cleared; this listener starts no new app load.
        fragment.clearSelection();
    }
}
