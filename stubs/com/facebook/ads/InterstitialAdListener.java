// Stand-in for the Facebook Audience Network SDK, which is not served here: the callbacks of an
// interstitial, on top of the load callbacks.
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {

    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
