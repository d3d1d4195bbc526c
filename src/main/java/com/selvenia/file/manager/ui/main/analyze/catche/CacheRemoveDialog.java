/*
 * Shows a dialog that cannot be cancelled and whose title comes from the "title.key" argument.
 * onCreateView inflates the layout, binds tvTitle through ButterKnife, and applies the title.
 * initViews repeats the same title step. Callers open it with showRemoveDialog, which uses a fixed
 * fragment tag.
 */
package com.selvenia.file.manager.ui.main.analyze.catche;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvenia.file.manager.R;

import app.ui.ads.BaseDialogFragment;

public class CacheRemoveDialog extends BaseDialogFragment {

    @BindView(R.id.tv_title)
    public TextView tvTitle;

    public String title = "";

    public CacheRemoveDialog() {
        // Required empty public constructor
    }

    @Override
    public void initViews(View view) {
        title = getArguments().getString("title.key");
        String content = getArguments().getString("content.key");
        // A null or empty argument leaves whatever text the layout defines, so the layout's
        // default title acts as the fallback.
        if (title != null && title.length() > 0) {
            tvTitle.setText(title);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.dialog_cache_remove, container, false);
        // Back presses and touches outside the dialog do not dismiss it.
        setCancelable(false);
        // tvTitle stays null until this bind returns, so the title code below depends on this
        // order; the unbinder is stored for the base class to release.
        unbinder = ButterKnife.bind(CacheRemoveDialog.this, rootView);

        title = getArguments().getString("title.key");
        String content = getArguments().getString("content.key");
        if (title != null && title.length() > 0) {
            tvTitle.setText(title);
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    public void showRemoveDialog(FragmentManager fragmentManager) {
        // The fixed tag lets the fragment manager find this dialog again by name.
        super.show(fragmentManager, "CacheRemove.Dialog");
    }
}
