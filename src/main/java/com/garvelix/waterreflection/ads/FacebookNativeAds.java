/*
 * Loads one Facebook native ad and, once it arrives, renders it with the 300-height template and
 * inserts it into the given container; errors, clicks and impressions are ignored, so a failed
 * load leaves the container unchanged.
 */
package com.garvelix.waterreflection.ads;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdView;

public class FacebookNativeAds {

    public static void loadNativeAd(final Activity activity, final LinearLayout container, final int position) {
        final NativeAd nativeAd = new NativeAd(activity, "YOUR_FACEBOOK_NATIVE_PLACEMENT_ID");
        nativeAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError error) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                View adView = NativeAdView.render(activity, nativeAd, NativeAdView.Type.HEIGHT_300);
                // position is a child index: with 3, the ad goes after the container's first three
                // children.
                container.addView(adView, position);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        nativeAd.loadAd();
    }

}
