/*
 * Puts the Audience Network banner into its container once it loads; errors, clicks and
 * impressions are ignored, so a failed fallback leaves the container as it was.
 */
package app.ui.ads;

import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

// facebook banner listener

public class FacebookBannerListener implements AdListener {

    public final LinearLayout layout;
    public final AdActivity owner;

    public FacebookBannerListener(AdActivity owner, LinearLayout layout) {
        this.owner = owner;
        this.layout = layout;
    }

    @Override
    public void onError(Ad ad, AdError error) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
        try {
            // Clearing the container first means only this banner is shown, replacing any earlier
            // ad or placeholder.
            layout.removeAllViews();
        } catch (Exception e) {
        }
        // Reads the banner from the owner, which is the same view that just loaded.
        layout.addView(AdActivity.getFbBanner(owner), owner.bannerLayoutParams);
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
