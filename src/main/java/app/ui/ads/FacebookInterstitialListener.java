/*
 * Keeps the Audience Network interstitial ready for reuse: after the user dismisses it, the same
 * instance loads again for the next showInterstitial. On error, it is destroyed and the owner's
 * field is set to null, so showInterstitial skips it.
 */
package app.ui.ads;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

public class FacebookInterstitialListener implements InterstitialAdListener {

    public final AdActivity owner;

    public FacebookInterstitialListener(AdActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // The field is read at dismissal time, so this reloads whatever instance the owner
        // currently holds.
        AdActivity.getFbInterstitial(owner).loadAd();
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onError(Ad ad, AdError error) {
        try {
            AdActivity.getFbInterstitial(owner).destroy();
            AdActivity.setFbInterstitialFor(owner, null);
        } catch (Exception e) {
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
    }
}
