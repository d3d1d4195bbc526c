package com.selvenia.file.manager.ui.custom.mytab;

import app.ui.ads.BaseFragment;
import app.ui.listener.PageListener;

/**
 * Declares no members of its own; behaviour comes from BaseFragment and PageListener.
 */
public class TabFragment extends BaseFragment implements PageListener {
}
