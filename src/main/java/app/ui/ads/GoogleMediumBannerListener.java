/*
 * Shows the Google medium rectangle in its container when it loads. If it fails for any reason, it
 * hands the same container to the Audience Network rectangle loader.
 */
package app.ui.ads;

import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;

public class GoogleMediumBannerListener extends AdListener {

    public final LinearLayout layout;
    public final AdActivity owner;

    public GoogleMediumBannerListener(AdActivity owner, LinearLayout layout) {
        this.owner = owner;
        this.layout = layout;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // The error code is ignored; any failure falls back.
        AdActivity.loadFbRectangleFor(owner, layout);
    }

    @Override
    public void onAdLoaded() {
        try {
            layout.removeAllViews();
        } catch (Exception e) {
        }
        layout.addView(AdActivity.getGoogleMedium(owner), owner.bannerLayoutParams);
    }
}
