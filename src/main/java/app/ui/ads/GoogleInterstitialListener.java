/*
 * Reloads the Google interstitial after it closes so it is ready next time. If loading fails, it
 * clears the owner's field and starts the Facebook interstitial instead.
 */
package app.ui.ads;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

public class GoogleInterstitialListener extends AdListener {

    public final AdActivity owner;

    public GoogleInterstitialListener(AdActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        try {
            // Clearing the field makes showInterstitial skip Google and try the Facebook ad.
            AdActivity.setGoogleInterstitialFor(owner, null);
        } catch (Exception e) {
        }
        AdActivity.reloadFbInterstitial(owner);
    }

    @Override
    public void onAdClosed() {
        AdActivity.getGoogleInterstitial(owner).loadAd(new AdRequest.Builder().build());
    }
}
