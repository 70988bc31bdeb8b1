// Stand-in for com.applovin.sdk.AppLovinSdk (AppLovin SDK): one instance per process, with its
// settings, the SDK key from the manifest's applovin.sdk.key meta-data, and an ad service that
// answers with a placeholder ad for any non-empty zone. No network traffic.
package com.applovin.sdk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import adstandin.Placeholder;

public class AppLovinSdk {
    /** Stand-in error code for a zone that can give no ad (the SDK's NO_FILL). */
    public static final int NO_FILL = 204;

    private static AppLovinSdk instance;

    private final Context context;
    private final Settings settings = new Settings();
    private final AdService adService = new AdService();

    private AppLovinSdk(Context context) {
        this.context = context;
    }

    public static void initializeSdk(Context context) {
        getInstance(context);
    }

    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null) {
            instance = new AppLovinSdk(context.getApplicationContext());
        }
        return instance;
    }

    public Settings getSettings() {
        return settings;
    }

    public AdService getAdService() {
        return adService;
    }

    public String getSdkKey() {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            return metaData == null ? null : metaData.getString("applovin.sdk.key");
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static class Settings {
        boolean testAdsEnabled;
        boolean verboseLogging;

        public void setTestAdsEnabled(boolean testAdsEnabled) {
            this.testAdsEnabled = testAdsEnabled;
        }

        public void setVerboseLogging(boolean verboseLogging) {
            this.verboseLogging = verboseLogging;
        }
    }

    public static class AdService {
        public void loadNextAdForZoneId(String zoneId, AppLovinAdLoadListener listener) {
            Placeholder.later(() -> {
                if (zoneId == null || zoneId.isEmpty()) {
                    listener.failedToReceiveAd(NO_FILL);
                } else {
                    listener.adReceived(new AppLovinAd(zoneId));
                }
            });
        }
    }
}
