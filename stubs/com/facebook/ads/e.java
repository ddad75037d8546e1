/*
 * Stand-in for the Audience Network SDK's interstitial ad (an ad service is not rebuilt here), under
 * the short name the callers use: a() loads (always succeeds), b() says whether an ad is loaded,
 * c() shows it and uses it up until the next load.
 */
package com.facebook.ads;

import android.content.Context;

public class e {

    private boolean loaded;

    public e(Context context, String placementId) {
    }

    public void a() {
        loaded = true;
    }

    public boolean b() {
        return loaded;
    }

    public void c() {
        loaded = false;
    }
}
