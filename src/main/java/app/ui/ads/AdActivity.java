/*
 * Base activity that fills ad slots from Google Mobile Ads and falls back to Audience Network,
 * limits how often interstitials appear, and offers message and runtime-permission helpers. Each
 * load method builds an ad object, stores it in a public field and attaches a listener from this
 * package. When the ad loads, the listener puts the view into the given LinearLayout. When a
 * Google ad fails, the listener calls the matching Facebook loader with the same container.
 * Listeners read and replace the ad fields through the static accessors. onCreate starts the
 * Google interstitial load, onDestroy releases the ad views, and every instance shares
 * lastInterstitialTime.
 */
package app.ui.ads;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;

import com.facebook.ads.AudienceNetworkAds;
import com.selvenia.file.manager.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.snackbar.Snackbar;

/**
 * Subclasses that use loadGoogleBanner must call it after their content view is set, because the
 * container is found by R.id.layoutAd and no request is made when that view is missing.
 */
public abstract class AdActivity extends AppCompatActivity implements BaseView, BaseFragment.FragmentListener {

    public Activity activity = this;
    /**
     * The ad fields stay null until their load method runs; listeners read them back to insert the
     * loaded view, and onDestroy destroys each one that is not null.
     */
    public com.facebook.ads.AdView fbBanner, fbRectangle;
    public com.facebook.ads.InterstitialAd fbInterstitial;
    public AdView googleBanner, googleMedium;
    public InterstitialAd googleInterstitial;
    /**
     * A single full-width, wrap-content params object that every listener uses when it adds an ad
     * view to its container.
     */
    public LinearLayout.LayoutParams bannerLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    /**
     * This field is static, so the one-minute gap between interstitials covers all AdActivity
     * instances in the process; because it starts at 0, the first showInterstitial call always
     * passes the check.
     */
    public static long lastInterstitialTime = 0;
    public Unbinder unbinder;

    /**
     * The listener classes reach the fields through these static accessors; each returns the field
     * as it stands, or null if its load has not run.
     */
    public static AdView getGoogleBanner(AdActivity a) {
        return a.googleBanner;
    }

    public static com.facebook.ads.AdView getFbBanner(AdActivity a) {
        return a.fbBanner;
    }

    public static AdView getGoogleMedium(AdActivity a) {
        return a.googleMedium;
    }

    public static com.facebook.ads.AdView getFbRectangle(AdActivity a) {
        return a.fbRectangle;
    }

    public static InterstitialAd getGoogleInterstitial(AdActivity a) {
        return a.googleInterstitial;
    }

    public static void reloadFbInterstitial(AdActivity a) {
        a.loadFbInterstitial();
    }

    public static com.facebook.ads.InterstitialAd getFbInterstitial(AdActivity a) {
        return a.fbInterstitial;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // load the interstitial so it is ready to be shown later
        loadGoogleInterstitial();
    }


    @Override
    public void onDestroy() {
        if (unbinder != null)
            unbinder.unbind();
        // The ads hold this activity, so they are released with it.
        if (googleBanner != null) googleBanner.destroy();
        if (googleMedium != null) googleMedium.destroy();
        if (fbBanner != null) fbBanner.destroy();
        if (fbRectangle != null) fbRectangle.destroy();
        if (fbInterstitial != null) fbInterstitial.destroy();
        super.onDestroy();
    }

    @Override
    public void onError(int resId) {
        // Errors given as resources go to a snackbar through showMessage, whereas showMessage(int)
        // shows a toast.
        showMessage(getString(resId));
    }

    /**
     * Screens show their own loading views, so by default nothing is shown here.
     */
    @Override
    public void showProgress() {
    }

    public void onAdsHook() {

    }

    public void onMessageShown(String message) {

    }

    /***************************************************** GOOGLE ADS ****************************************************************/

    public void loadGoogleBanner() {
        LinearLayout layout = findViewById(R.id.layoutAd);
        if (layout != null) {
            // Any exception from building or requesting the ad is swallowed, so ad problems do not
            // reach the caller.
            try {
                googleBanner = new AdView(activity);
                googleBanner.setAdSize(AdSize.BANNER);
                googleBanner.setAdUnitId("YOUR_ADMOB_BANNER_UNIT_ID");
                // The listener inserts the banner into layout on success and calls loadFbBanner
                // with the same layout on failure.
                googleBanner.setAdListener(new GoogleBannerListener(this, layout));
                AdRequest adRequest = new AdRequest.Builder().build();
                googleBanner.loadAd(adRequest);
            } catch (Exception ignore) {
            }
        }
    }

    public void loadGoogleMediumRectangle(LinearLayout layout) {
        // A null container returns before any ad object is created, so googleMedium keeps its
        // previous value.
        if (layout == null)
            return;
        try {
            googleMedium = new AdView(activity);
            googleMedium.setAdSize(AdSize.MEDIUM_RECTANGLE);
            googleMedium.setAdUnitId("YOUR_ADMOB_MEDIUM_RECTANGLE_UNIT_ID");
            googleMedium.setAdListener(new GoogleMediumBannerListener(this, layout));
            AdRequest adRequest = new AdRequest.Builder().build();
            googleMedium.loadAd(adRequest);
        } catch (Exception ignore) {
        }

    }

    public void loadGoogleInterstitial() {
        try {
            // onCreate calls this method, so the SDK is initialized as the activity is created;
            // each call also replaces googleInterstitial with a new instance.
            MobileAds.initialize(activity, "YOUR_ADMOB_APP_ID", null);
            googleInterstitial = new InterstitialAd(activity);
            googleInterstitial.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_UNIT_ID");
            googleInterstitial.loadAd(new AdRequest.Builder().build());
            // The listener reloads this same ad after it is closed; if loading fails, it clears
            // the field and loads the Facebook interstitial instead.
            googleInterstitial.setAdListener(new GoogleInterstitialListener(this));
        } catch (Exception ignore) {
        }
    }

    /***************************************************** FACEBOOK ADS ****************************************************************/

    public final void loadFbBanner(LinearLayout layout) {
        try {
            AudienceNetworkAds.initialize(activity);
            AudienceNetworkAds.isInAdsProcess(activity);
            fbBanner = new com.facebook.ads.AdView(activity, "YOUR_FB_BANNER_PLACEMENT_ID", com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            // GoogleBannerListener calls this loader after a Google failure; the Facebook listener
            // ignores errors, so if both networks fail the container keeps whatever it held.
            fbBanner.setAdListener(new FacebookBannerListener(this, layout));
            fbBanner.loadAd();
        } catch (Exception ignore) {
        }
    }

    public final void loadFbRectangle(LinearLayout layout) {
        try {
            AudienceNetworkAds.initialize(activity);
            AudienceNetworkAds.isInAdsProcess(activity);
            fbRectangle = new com.facebook.ads.AdView(activity, "YOUR_FB_RECTANGLE_PLACEMENT_ID", com.facebook.ads.AdSize.RECTANGLE_HEIGHT_250);
            fbRectangle.setAdListener(new FacebookRectangleListener(this, layout));
            fbRectangle.loadAd();
        } catch (Exception ignore) {
        }
    }

    public final void loadFbInterstitial() {
        try {
            AudienceNetworkAds.initialize(activity);
            AudienceNetworkAds.isInAdsProcess(activity);
            fbInterstitial = new com.facebook.ads.InterstitialAd(activity, "YOUR_FB_INTERSTITIAL_PLACEMENT_ID");
            fbInterstitial.loadAd();
            // The listener reloads this instance after it is dismissed, and on error destroys it
            // and sets the field to null.
            fbInterstitial.setAdListener(new FacebookInterstitialListener(this));
        } catch (Exception ignore) {
        }
    }

    /***************************************************** MIXED ADS **********************************************************/

    public static void loadFbBannerFor(AdActivity a, LinearLayout layout) {
        a.loadFbBanner(layout);
    }

    public static void loadFbRectangleFor(AdActivity a, LinearLayout layout) {
        a.loadFbRectangle(layout);
    }

    /**
     * Returns the value it stored; GoogleInterstitialListener passes null to drop a Google
     * interstitial that failed to load.
     */
    public static InterstitialAd setGoogleInterstitialFor(AdActivity a, InterstitialAd value) {
        a.googleInterstitial = value;
        return value;
    }

    public static com.facebook.ads.InterstitialAd setFbInterstitialFor(AdActivity a, com.facebook.ads.InterstitialAd value) {
        a.fbInterstitial = value;
        return value;
    }

    public void showInterstitial(boolean hasPriority) {
        try {
            long now = System.currentTimeMillis();
            // Example: if the last interstitial was at 100000 ms, a call at 130000 ms sees 30000 <
            // 60000 and returns unless hasPriority is true, while a call at 170000 ms sees 70000
            // and goes on.
            if (now - lastInterstitialTime < DateUtils.MINUTE_IN_MILLIS && !hasPriority) {
                return;
            }
            // The time is stored before readiness is checked, so a call that finds no loaded ad
            // still starts a new one-minute window.
            lastInterstitialTime = now;
            // Google is preferred, and Facebook is tried only when the Google interstitial is null
            // or not yet loaded; if neither is ready, nothing is shown.
            if (googleInterstitial != null && googleInterstitial.isLoaded()) {
                googleInterstitial.show();
            } else if (fbInterstitial != null && fbInterstitial.isAdLoaded()) {
                fbInterstitial.show();
            }
        } catch (Exception ignore) {
        }
    }

    /***************************************************** LAYOUT HELPER **********************************************************/

    public void showMessage(String message) {
        // A null message is replaced by the generic some_error string.
        if (message != null) {
            showSnackbar(message);
        } else {
            showSnackbar(getString(R.string.some_error));
        }
    }

    public final void showSnackbar(String message) {
        Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_SHORT);
        View snackbarView = snackbar.getView();
        // snackbar_text is the Material Snackbar's message view, and it is recolored white here.
        TextView tv = snackbarView.findViewById(R.id.snackbar_text);
        tv.setTextColor(ContextCompat.getColor(this, R.color.white));
        snackbar.show();
    }

    public void showToast(String message) {
        if (message != null) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, getString(R.string.some_error), Toast.LENGTH_SHORT).show();
        }
    }

    public void setUnbinder(Unbinder unbinder) {
        this.unbinder = unbinder;
    }


    @Override
    public void showMessage(int message) {
        showToast(getString(message));
    }

    @TargetApi(Build.VERSION_CODES.M)
    public void requestPermissionsCompat(String[] permissions, int requestCode) {
        // Before API 23 there are no runtime permissions, so the request is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(permissions, requestCode);
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    public boolean hasPermission(String permission) {
        // Below API 23 permissions are granted at install time, so true is returned without a
        // check.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        return checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
