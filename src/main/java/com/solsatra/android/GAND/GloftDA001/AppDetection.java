package com.solsatra.android.GAND.GloftDA001;

import android.app.Activity;

/**
 * Keeps the starting activity for app detection; AppDetectionPlugin then hands the same activity
 * to native code.
 */
public class AppDetection {
    static Activity activity = null;

    public static void init(Activity a) {
        activity = a;
    }
}
