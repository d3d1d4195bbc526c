// Stand-in for the Google Mobile Ads SDK, which is not served here: an ad request carries
// nothing, since no request is ever sent.
package com.google.android.gms.ads;

public final class AdRequest {

    /** The error code every load reports here: no ad to show. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static final class Builder {

        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
