// Stand-in for com.facebook.ads.internal.settings.AdInternalSettings (Audience Network SDK).
package com.facebook.ads.internal.settings;

public class AdInternalSettings {
    static boolean testMode;

    public static void setTestMode(boolean testMode) {
        AdInternalSettings.testMode = testMode;
    }
}
