/*
 * Opens the user manager dialog from a debounced button click, preloaded with the fragment's
 * current user name and password.
 */
package app.ui.main.advanced.handler;

import android.os.Bundle;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.selvenia.file.manager.ui.main.advanced.AdvancedFragment;
import com.selvenia.file.manager.ui.main.advanced.AdvancedFragment_ViewBinding;
import com.selvenia.file.manager.ui.main.advanced.dialog.UserManagerDialog;

/**
 * Implementation of the USER MANAGER button
 */
public class UserManagerClickListener extends DebouncingOnClickListener {

    public final AdvancedFragment fragment;

    public UserManagerClickListener(AdvancedFragment_ViewBinding viewBinding,
                                    AdvancedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        // The current credentials travel as dialog arguments under fixed string keys, which the
        // dialog must read back with the very same strings.
        String userName = fragment.getUserName();
        String password = fragment.getPassword();
        UserManagerDialog dialog = new UserManagerDialog();
        Bundle args = new Bundle();
        args.putString("user.name.extra.key", userName);
        args.putString("user.passowrd.extra.key", password);

        dialog.setArguments(args);
        // The dismiss listener is set as a field, not an argument, so it is not carried in the
        // Bundle.
        dialog.dismissListener = new UserManagerCallback(fragment);
        // Shown through the child fragment manager, so the dialog belongs to this fragment rather
        // than to the activity.
        dialog.showDialog(fragment.getChildFragmentManager());
    }
}
