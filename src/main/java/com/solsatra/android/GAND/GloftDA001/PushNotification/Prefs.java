/*
 * Reads and writes the push flags in one private SharedPreferences file; get() is the shared
 * accessor, which SimplifiedAndroidUtils also uses to read its "block_" keys from the same file.
 */
package com.solsatra.android.GAND.GloftDA001.PushNotification;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Push settings: notifications on (the default) or off, do-not-disturb, and the located iris
 * service.
 */
public class Prefs {
    private static final String PREFS_NAME = "PushNotificationPrefs";
    private static final String ENABLED = "enabled";
    private static final String DONT_DISTURB = "dont_disturb";

    public static SharedPreferences get(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * A missing key reads as true, so notifications count as on until something stores false.
     */
    public static boolean isEnabled(Context context) {
        return get(context).getBoolean(ENABLED, true);
    }

    public static boolean isDontDisturbEnable(Context context) {
        return get(context).getBoolean(DONT_DISTURB, false);
    }

    /**
     * commit() writes synchronously on the calling thread, so the value is on disk when this
     * returns.
     */
    public static void setDontDisturbEnable(Context context, boolean dontDisturb) {
        get(context).edit().putBoolean(DONT_DISTURB, dontDisturb).commit();
    }
}
