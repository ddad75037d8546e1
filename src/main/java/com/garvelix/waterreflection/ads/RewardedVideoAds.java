/*
 * Wraps the shared Google Mobile Ads rewarded video so that watching it unlocks a collection. init
 * fetches the ad, sets one listener and requests a video. showRewarded records the collection path
 * in pendingPath and shows the ad only when one is loaded. When the reward fires, a toast appears
 * and PreferenceUtils.setPremiumCollection stores pendingPath; closing the ad requests the next
 * one.
 */
package com.garvelix.waterreflection.ads;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.garvelix.waterreflection.R;
import com.garvelix.waterreflection.utils.PreferenceUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class RewardedVideoAds {

    /**
     * Path to unlock on the next reward; a later showRewarded call overwrites it, so the reward
     * goes to the path of the most recent show.
     */
    private static String pendingPath;

    private static RewardedVideoAd rewardedVideoAd;

    public static void init(final Activity activity) {
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(activity);
        // The static ad keeps its listener, so the listener holds the application, not the activity.
        final Context context = activity.getApplicationContext();
        rewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {

            @Override
            public void onRewardedVideoAdLoaded() {
            }

            @Override
            public void onRewardedVideoAdOpened() {
            }

            @Override
            public void onRewardedVideoStarted() {
            }

            @Override
            public void onRewardedVideoAdClosed() {
                requestAd();
            }

            @Override
            public void onRewarded(RewardItem reward) {
                Toast.makeText(context, context.getString(R.string.rewarded_video_success_message), Toast
                        .LENGTH_LONG).show();
                PreferenceUtils.setPremiumCollection(context, pendingPath);
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int errorCode) {
            }

        });
        requestAd();
    }

    private static void requestAd() {
        // Before init there is no ad to load into, so the call does nothing.
        if (rewardedVideoAd == null) {
            return;
        }
        AdRequest adRequest = new AdRequest.Builder().build();
        rewardedVideoAd.loadAd("YOUR_REWARDED_VIDEO_AD_UNIT_ID", adRequest);
    }

    public static boolean isLoaded() {
        return rewardedVideoAd != null && rewardedVideoAd.isLoaded();
    }

    public static void showRewarded(String pendingPath) {
        // When no video is loaded nothing happens, and pendingPath keeps its earlier value.
        if (isLoaded()) {
            RewardedVideoAds.pendingPath = pendingPath;
            rewardedVideoAd.show();
        }
    }

}
