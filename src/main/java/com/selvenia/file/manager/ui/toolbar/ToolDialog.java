package com.selvenia.file.manager.ui.toolbar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;

import com.selvenia.file.manager.R;

import app.ui.ads.BaseDialogFragment;

/**
 * The "more" menu of the browser screens: enter selection mode, select all, new folder and new
 * file. Each row is wired by ToolDialog_ViewBinding to one of the four listener methods.
 */
public class ToolDialog extends BaseDialogFragment {

    /**
     * The menu variant the caller asked for; it travels in the arguments bundle so it survives
     * fragment recreation.
     */
    public int type = 0;

    /**
     * Not saved in the arguments, so after the fragment is re-created it is null until the caller
     * sets it again.
     */
    public ToolDialog.ToolDialogListener listener;

    /**
     * Create the dialog through this method; initViews reads the arguments it sets.
     */
    public static ToolDialog newInstance(int type) {
        ToolDialog dialog = new ToolDialog();
        Bundle bundle = new Bundle();
        // The key must match the one read in initViews.
        bundle.putInt("type.key", type);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_tool, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    public void showDialog(FragmentManager manager) {
        // Shown under the tag "ToolDialog", so findFragmentByTag can find it.
        super.show(manager, "ToolDialog");
    }

    public interface ToolDialogListener {
        void enterSelectionMode();

        void selectAll();

        void showCreateFolderDialog();

        void showCreateFileDialog();
    }

    @Override
    public void initViews(View rootView) {
        // getArguments() is null for a dialog made with the bare constructor, so that would throw
        // here.
        type = getArguments().getInt("type.key");
    }
}
