/*
 * Stand-in for the Audience Network SDK's ad listener (an ad service is not rebuilt here):
 * onError when a load fails, onAdLoaded when it loads, onAdClicked on a click, onLoggingImpression
 * on an impression.
 */
package com.facebook.ads;

public interface AdListener {

    void onError(Ad ad, AdError error);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
