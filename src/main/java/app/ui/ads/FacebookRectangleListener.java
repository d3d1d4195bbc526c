/*
 * Puts the Audience Network medium rectangle into its container once it loads; errors are ignored,
 * so after a failed fallback the container stays unchanged.
 */
package app.ui.ads;

import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

public class FacebookRectangleListener implements AdListener {

    public final LinearLayout layout;
    public final AdActivity owner;

    public FacebookRectangleListener(AdActivity owner, LinearLayout layout) {
        this.owner = owner;
        this.layout = layout;
    }

    @Override
    public void onError(Ad ad, AdError error) {

    }

    @Override
    public void onAdLoaded(Ad ad) {
        try {
            // The old content is removed first so the rectangle replaces rather than stacks on
            // earlier ads.
            layout.removeAllViews();
        } catch (Exception e) {
        }
        // Uses the owner's shared full-width params.
        layout.addView(AdActivity.getFbRectangle(owner), owner.bannerLayoutParams);
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
