/*
 * Shows the screen that follows cleaning, with a medium-rectangle ad; the close button and back
 * both start SplashActivity and finish this one.
 */
package com.selvenia.file.manager.ui.optimize;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvenia.file.manager.R;
import com.selvenia.file.manager.ui.splash.SplashActivity;

import app.ui.ads.AdActivity;

public class CleanCacheResultActivity extends AdActivity {

    @BindView(R.id.layoutRecAd)
    public LinearLayout layoutRecAd;

    @Override
    public void onBackPressed() {
        this.onButtonCloseCacheClick();
    }

    @OnClick(R.id.btnCloseCache)
    public void onButtonCloseCacheClick() {
        // Started with no intent flags, unlike the back path of CleanCacheActivity.
        startActivity(new Intent(this, SplashActivity.class));
        finish();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clean_cache_result);
        // Binding must come before the ad call, since layoutRecAd is null until then.
        ButterKnife.bind(this);

        loadGoogleMediumRectangle(layoutRecAd);
    }
}
