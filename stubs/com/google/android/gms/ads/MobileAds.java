// Stand-in for the Google Mobile Ads SDK, which is not served here: initialising does nothing,
// as there is no SDK to start.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    private MobileAds() {
    }

    public static void initialize(Context context, String applicationCode, Settings settings) {
    }

    /** Start-up settings; the app passes none. */
    public static final class Settings {
    }
}
