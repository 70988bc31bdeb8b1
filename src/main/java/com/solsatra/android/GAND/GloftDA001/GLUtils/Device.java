package com.solsatra.android.GAND.GloftDA001.GLUtils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.webkit.WebView;

import java.util.UUID;

/**
 * Device identifiers for tracking and crash reports: model, the advertising id and a stable
 * per-install id.
 */
public class Device {
    /** 0 allowed, 1 limited, 2 Play services unavailable, 3 not read yet, 4 failure. */
    static int googleAdIdStatus = 3;
    static String googleAdId = "";
    static WebView webView = null;
    static String userAgent = null;

    public static String getPhoneModel() {
        return Build.MODEL == null ? "" : Build.MODEL;
    }

    public static int getGoogleAdIdStatus() {
        return googleAdIdStatus;
    }

    public static String getGoogleAdId() {
        return googleAdId == null ? "" : googleAdId;
    }

    public static void initGoogleAdId() {
        new AdvertisingIdTask().start();
    }

    public static void resetGoogleAdIdStatus() {
        googleAdIdStatus = 3;
        googleAdId = "";
    }

    /**
     * The WebView user agent, read once on the UI thread; null until that has run.
     */
    public static String getUserAgent() {
        if (userAgent == null) {
            SUtils.runOnUiThread(new UserAgentTask());
        }
        return userAgent;
    }

    /**
     * A random id made on first use and kept in the preferences, so it is stable per install.
     */
    public static synchronized String getHDIDFV() {
        SharedPreferences prefs = SUtils.getApplicationContext().getSharedPreferences("DevicePrefs", Context.MODE_PRIVATE);
        String id = prefs.getString("HDIDFV", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("HDIDFV", id).apply();
        }
        return id;
    }
}
