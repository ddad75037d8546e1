/*
 * Keeps one Google Mobile Ads interstitial in a static field that init creates and keeps loading:
 * a load is requested at once and again each time the ad is closed, so isLoaded can become true
 * again after every show.
 */
package com.garvelix.waterreflection.ads;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class InterstitialAds {

    private static InterstitialAd interstitialAd;

    public static void init(Activity activity) {
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestAd();
            }
        });
        requestAd();
    }

    private static void requestAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    public static boolean isLoaded() {
        // False before init has run, since the field is still null.
        return interstitialAd != null && interstitialAd.isLoaded();
    }

    public static void show() {
        interstitialAd.show();
    }

}
