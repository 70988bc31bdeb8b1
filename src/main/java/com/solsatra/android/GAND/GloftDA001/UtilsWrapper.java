package com.solsatra.android.GAND.GloftDA001;

import android.app.Activity;
import android.content.Context;

import com.solsatra.android.GAND.GloftDA001.GLUtils.SUtils;

/**
 * Context, settings and preferences for the library parts (auto-update, permission dialogs).
 */
public class UtilsWrapper {
    /** When set, the permission dialogs use the generic texts instead of per-permission ones. */
    public static boolean genericPermissionText = false;
    private static Context context = null;

    /**
     * The game activity once the game has started, else the application context.
     */
    public static Context getContext() {
        return context != null ? context : SUtils.getApplicationContext();
    }

    public static void setContext(Context c) {
        context = c;
    }

    /**
     * A setting of the application: the manifest meta-data of that name, "" when absent.
     */
    public static String getAppProperty(String key) {
        return SUtils.getMetaDataValue(key);
    }

    public static int getPreferenceInt(String key, int defaultValue, String prefsName) {
        return SUtils.getPreferenceInt(getContext(), key, defaultValue, prefsName);
    }

    public static String getPreferenceString(String key, String defaultValue, String prefsName) {
        return SUtils.getPreferenceString(getContext(), key, defaultValue, prefsName);
    }

    public static void setPreference(String key, int value, String prefsName) {
        SUtils.setPreference(getContext(), key, value, prefsName);
    }

    public static void setPreference(String key, String value, String prefsName) {
        SUtils.setPreference(getContext(), key, value, prefsName);
    }

    public static boolean hasConnectivity() {
        return SUtils.hasConnectivity() == 1;
    }

    /**
     * Shows the fatal error dialog over the game; its OK ends the process.
     */
    public static void ShowErrorDialog() {
        ((Activity) getContext()).runOnUiThread(new ErrorDialogRunnable());
    }
}
