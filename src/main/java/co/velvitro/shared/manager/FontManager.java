package co.velvitro.shared.manager;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The SDK's typeface, one for the process. No font file is named, so it is the system default.
 */
public class FontManager {
    private static FontManager instance;

    private final Typeface typeface = Typeface.DEFAULT;

    public static synchronized FontManager getInstance(Context context) {
        if (instance == null) {
            instance = new FontManager();
        }
        return instance;
    }

    public Typeface getTypeface() {
        return typeface;
    }
}
