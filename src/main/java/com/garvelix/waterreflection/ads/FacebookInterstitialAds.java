/*
 * Keeps a single Facebook interstitial in a static field: init creates and loads it, isLoaded
 * reports false until init has run, and show displays it.
 */
package com.garvelix.waterreflection.ads;

import android.app.Activity;

import com.facebook.ads.InterstitialAd;

public class FacebookInterstitialAds {

    private static InterstitialAd facebookInterstitial;

    public static void init(Activity activity) {
        // Each init replaces the previous ad and starts a new load.
        facebookInterstitial = new InterstitialAd(activity, "YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID");
        facebookInterstitial.loadAd();
    }

    public static boolean isLoaded() {
        return facebookInterstitial != null && facebookInterstitial.isAdLoaded();
    }

    public static void show() {
        facebookInterstitial.show();
        // Requests the next ad, so isLoaded() can become true again.
        facebookInterstitial.loadAd();
    }

}
