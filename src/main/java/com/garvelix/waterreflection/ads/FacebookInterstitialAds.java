package com.garvelix.waterreflection.ads;

import android.app.Activity;

import com.facebook.ads.e;

public class FacebookInterstitialAds {

    private static e facebookInterstitial;

    public static void init(Activity activity) {
        facebookInterstitial = new e(activity, "YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID");
        facebookInterstitial.a();
    }

    public static boolean isLoaded() {
        return facebookInterstitial != null && facebookInterstitial.b();
    }

    /**
     * Call this only after init. isLoaded() checks the field for null, but show() does not.
     */
    public static void show() {
        facebookInterstitial.c();
        // Requests the next ad, so isLoaded() can become true again.
        facebookInterstitial.a();
    }

}
