/*
 * Tests the three static ad helpers under Robolectric. The interstitial helpers must load an ad on
 * init and have one loaded again after a show. The rewarded helper must unlock only the named
 * collection in the premium_collections preferences, show the success toast and load the next
 * video. setUp nulls each helper's static ad before building a fresh activity, so every test
 * starts with nothing loaded.
 */
package com.garvelix.waterreflection.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.garvelix.waterreflection.R;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdHelpersTest {

    private Activity activity;

    @Before
    public void setUp() throws Exception {
        // The helpers keep their ad in a static field, which outlives one test in the sandbox.
        clear(InterstitialAds.class, "interstitialAd");
        clear(FacebookInterstitialAds.class, "facebookInterstitial");
        clear(RewardedVideoAds.class, "rewardedVideoAd");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Sets a private static field to null by reflection; the null target works because the field
     * is static. A renamed field makes getDeclaredField throw and fails setUp.
     */
    private static void clear(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    /**
     * Same preferences file the rewarded helper writes unlocks into, keyed by collection path.
     */
    private SharedPreferences premium() {
        return activity.getSharedPreferences("premium_collections", Context.MODE_PRIVATE);
    }

    @Test
    public void interstitialLoadsOnInitAndAgainAfterAShow() {
        assertFalse(InterstitialAds.isLoaded());
        InterstitialAds.init(activity);
        assertTrue(InterstitialAds.isLoaded());
        InterstitialAds.show();
        // A show uses the loaded ad up, so this holds only if the helper loads a new one after
        // showing.
        assertTrue(InterstitialAds.isLoaded());
    }

    @Test
    public void facebookInterstitialLoadsOnInitAndAgainAfterAShow() {
        assertFalse(FacebookInterstitialAds.isLoaded());
        FacebookInterstitialAds.init(activity);
        assertTrue(FacebookInterstitialAds.isLoaded());
        FacebookInterstitialAds.show();
        assertTrue(FacebookInterstitialAds.isLoaded());
    }

    @Test
    public void rewardUnlocksTheCollectionAndCloseLoadsTheNextAd() {
        RewardedVideoAds.init(activity);
        assertTrue(RewardedVideoAds.isLoaded());
        RewardedVideoAds.showRewarded("love/summer");
        assertEquals(activity.getString(R.string.rewarded_video_success_message),
                ShadowToast.getTextOfLatestToast());
        // Only the shown path is unlocked; a sibling path gets no key at all.
        assertTrue(premium().getBoolean("love/summer", false));
        assertFalse(premium().contains("love/winter"));
        assertTrue(RewardedVideoAds.isLoaded());
    }

    @Test
    public void noLoadedVideoShowsNothingAndUnlocksNothing() {
        // No init was called, so the ad field is still null from setUp.
        assertFalse(RewardedVideoAds.isLoaded());
        RewardedVideoAds.showRewarded("love/summer");
        assertNull(ShadowToast.getTextOfLatestToast());
        assertTrue(premium().getAll().isEmpty());
    }
}
