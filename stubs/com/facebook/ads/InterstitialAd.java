/*
 * Stand-in for the Audience Network SDK's interstitial ad (an ad service is not rebuilt here):
 * loadAd() always succeeds, isAdLoaded() says whether an ad is loaded, show() shows it and uses it
 * up until the next load.
 */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd {

    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
    }

    public void loadAd() {
        loaded = true;
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
    }
}
