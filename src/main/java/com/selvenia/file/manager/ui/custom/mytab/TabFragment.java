package com.selvenia.file.manager.ui.custom.mytab;

import android.view.View;

import app.ui.ads.BaseFragment;
import app.ui.listener.PageListener;

/**
 * Declares no members of its own beyond initViews; behaviour comes from BaseFragment and
 * PageListener.
 */
public class TabFragment extends BaseFragment implements PageListener {

    @Override
    public void initViews(View v) {
    }
}
