package com.garvelix.waterreflection.ads;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdView;

public class FacebookNativeAds {

    /**
     * Each call creates a new NativeAd. The listener keeps activity, container and nativeAd until
     * it runs.
     */
    public static void loadNativeAd(final Activity activity, final LinearLayout container, final int position) {
        final NativeAd nativeAd = new NativeAd(activity, "YOUR_FACEBOOK_NATIVE_PLACEMENT_ID");
        nativeAd.a(new com.facebook.ads.d() {
            @Override
            public void a(com.facebook.ads.a_2 ad, com.facebook.ads.c error) {
            }

            @Override
            public void a(com.facebook.ads.a_2 ad) {
                View adView = NativeAdView.a(activity, nativeAd, NativeAdView.Type.HEIGHT_300);
                // position must not exceed the container's child count at the moment this runs, or
                // addView throws.
                container.addView(adView, position);
            }

            @Override
            public void b(com.facebook.ads.a_2 ad) {
            }

            @Override
            public void c(com.facebook.ads.a_2 ad) {
            }
        });
        nativeAd.b();
    }

}
