// Stand-in for com.applovin.sdk.AppLovinPrivacySettings (AppLovin SDK).
package com.applovin.sdk;

import android.content.Context;

/**
 * Both flags stay in memory only, and the context is ignored.
 */
public class AppLovinPrivacySettings {
    static boolean hasUserConsent;
    static boolean isAgeRestrictedUser;

    public static void setHasUserConsent(boolean hasUserConsent, Context context) {
        AppLovinPrivacySettings.hasUserConsent = hasUserConsent;
    }

    public static void setIsAgeRestrictedUser(boolean isAgeRestrictedUser, Context context) {
        AppLovinPrivacySettings.isAgeRestrictedUser = isAgeRestrictedUser;
    }
}
