/*
 * Shows the terms text from a raw resource under a banner ad; the back image simply finishes the
 * activity.
 */
package com.selvenia.file.manager.ui.policy;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvenia.file.manager.R;

import app.ui.ads.AdActivity;
import app.storage.util.StorageUtils;

public class PolicyActivity extends AdActivity {
    @BindView(R.id.tv_term)
    public TextView tvTerm;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy);
        // The Unbinder goes to AdActivity's setUnbinder, and binding must come before showTerms
        // because tvTerm is null until then.
        setUnbinder(ButterKnife.bind(this));
        showTerms();

        loadGoogleBanner();
    }

    @OnClick(R.id.img_back)
    public void onViewClicked() {
        finish();
    }

    public void showTerms() {
        tvTerm.setText(StorageUtils.readRawResource(this, R.raw.term));
    }
}
