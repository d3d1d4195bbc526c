/*
 * Replaces the container's content with the Google banner when it loads. On any failure it asks
 * the owner to load an Audience Network banner into the same container.
 */
package app.ui.ads;

import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;

public class GoogleBannerListener extends AdListener {

    public final LinearLayout layout;
    public final AdActivity owner;

    public GoogleBannerListener(AdActivity owner, LinearLayout layout) {
        this.owner = owner;
        this.layout = layout;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // errorCode is not inspected, so every kind of failure triggers the Facebook fallback.
        AdActivity.loadFbBannerFor(owner, layout);
    }

    @Override
    public void onAdLoaded() {
        try {
            layout.removeAllViews();
        } catch (Exception e) {
        }
        layout.addView(AdActivity.getGoogleBanner(owner), owner.bannerLayoutParams);
    }
}
