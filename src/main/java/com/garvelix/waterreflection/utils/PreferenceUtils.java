package com.garvelix.waterreflection.utils;

import android.content.Context;

public class PreferenceUtils {

    /**
     * Records the collection at this path as unlocked.
     */
    public static void setPremiumCollection(Context context, String path) {
        context.getSharedPreferences("premium_collections", Context.MODE_PRIVATE).edit().putBoolean(path, true)
                .apply();
    }

}
