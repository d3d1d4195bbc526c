/*
 * Builds the menu screen: it inflates fragment_menu, binds views through ButterKnife, fills the
 * introduction text from a raw resource and a fixed version label, and sets the hide-file switch
 * from the loaded Settings before handing later switch changes to MenuConfigSwitchListener. A tap
 * on the terms row opens PolicyActivity. The same view setup appears in both onCreateView and
 * initViews, so the switch state and its listener are reassigned whenever either runs.
 */
package com.selvenia.file.manager.ui.main.menu;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvenia.file.manager.R;
import com.selvenia.file.manager.ui.policy.PolicyActivity;

import app.model.Settings;
import app.ui.ads.BaseFragment;
import app.menu.listeners.MenuConfigSwitchListener;
import app.storage.util.StorageUtils;
import app.util.ColorUtils;

public class MenuFragment extends BaseFragment {

    @BindView(R.id.tv_introduce)
    public TextView tvIntroduce;
    @BindView(R.id.tv_version)
    public TextView tvVersion;
    @BindView(R.id.switch_hide_file)
    public SwitchCompat switchHideFile;

    /**
     * Loaded by ColorUtils.loadConfig during view setup and null before that.
     */
    public Settings settings;

    public MenuFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_menu, container, false);
        // The @BindView fields are null until this bind call, so all view setup below must come
        // after it; the returned Unbinder goes into the inherited unbinder field.
        unbinder = ButterKnife.bind(this, view);

        tvIntroduce.setText(StorageUtils.readRawResource(host, R.raw.introduce));
        tvVersion.setText("Version 1.0.0");
        settings = ColorUtils.loadConfig();
        // The switch shows the inverse of settings.enabled: enabled true leaves it unchecked,
        // false checks it. On the freshly bound switch no listener is attached yet, so this call
        // notifies none.
        switchHideFile.setChecked(!settings.enabled);
        applyHideFile(switchHideFile.isChecked());
        // Attached only after the initial state is set, so MenuConfigSwitchListener sees user
        // changes rather than this setup.
        switchHideFile.setOnCheckedChangeListener(new MenuConfigSwitchListener(this));
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick(R.id.ll_term)
    public void onViewClicked() {
        // Explicit intent to PolicyActivity built from the inherited host context, with no extras
        // and no start options.
        Intent intent = new Intent(host, PolicyActivity.class);
        startActivity(intent, null);
    }

    @Override
    public void initViews(View rootView) {
        tvIntroduce.setText(StorageUtils.readRawResource(host, R.raw.introduce));
        tvVersion.setText("Version 1.0.0");
        settings = ColorUtils.loadConfig();
        // If onCreateView already attached a listener to this switch, setChecked here can notify
        // it when the state changes.
        switchHideFile.setChecked(!settings.enabled);
        applyHideFile(switchHideFile.isChecked());
        switchHideFile.setOnCheckedChangeListener(new MenuConfigSwitchListener(this));
    }

    public final void applyHideFile(boolean isChecked) {

    }
}
