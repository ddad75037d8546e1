/*
 * Stand-in for the AdMob SDK's ad listener (an ad service is not rebuilt here): the stand-in
 * AdView tells it the outcome of a load, and the stand-in InterstitialAd that it closed.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
