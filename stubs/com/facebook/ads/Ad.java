// Stand-in for the Facebook Audience Network SDK, which is not served here: the ad type the
// listeners receive.
package com.facebook.ads;

public interface Ad {

    String getPlacementId();

    void loadAd();

    void destroy();
}
