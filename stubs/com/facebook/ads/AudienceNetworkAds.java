// Stand-in for the Facebook Audience Network SDK, which is not served here: initialising does
// nothing, and no process is ever the SDK's own ad process.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {

    private AudienceNetworkAds() {
    }

    public static void initialize(Context context) {
    }

    public static boolean isInAdsProcess(Context context) {
        return false;
    }
}
