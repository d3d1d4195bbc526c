// Stand-in for the Facebook Audience Network SDK, which is not served here: the one place a load
// ends. The failure is posted on the main looper, so it reaches the listener set at that time,
// after the loadAd call has returned and the caller has finished its own setup.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

final class NoFill {

    interface Target {
        AdListener currentListener();
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private NoFill() {
    }

    static void report(final Ad ad, final Target target) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                AdListener listener = target.currentListener();
                if (listener != null) {
                    listener.onError(ad, AdError.NO_FILL);
                }
            }
        });
    }
}
