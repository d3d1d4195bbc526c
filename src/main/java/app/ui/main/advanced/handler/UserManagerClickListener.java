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
        AdvancedFragment parentFragment = fragment;

        // The current credentials are passed so the dialog opens already filled in.
        String userName = parentFragment.getUserName();
        String password = parentFragment.getPassword();
        UserManagerDialog dialog = new UserManagerDialog();
        Bundle b = new Bundle();
        // These key strings, including the spelling "passowrd", must match the keys
        // UserManagerDialog reads.
        b.putString("user.name.extra.key", userName);
        b.putString("user.passowrd.extra.key", password);

        dialog.setArguments(b);
        dialog.dismissListener = new UserManagerCallback(parentFragment);
        // The child fragment manager ties the dialog to this fragment's lifecycle.
        dialog.showDialog(parentFragment.getChildFragmentManager());
    }
}
