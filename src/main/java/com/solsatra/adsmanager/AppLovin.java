/*
 * Drives the AppLovin SDK for interstitial and rewarded (incentivized) ads and reports events to
 * native code through AppLovinNotifyEvent. Configure must run first: it creates the
 * incentivizedAds map and the sdk instance that every load and show call uses without a null
 * check. Rewarded ads are tracked per zone id with a LOADING, LOADED or PLAYING state. The
 * interstitial path checks the static ad field, then builds a dialog and posts a runnable to show
 * it.
 */
package com.solsatra.adsmanager;

import android.os.Build;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class AppLovin {
    /**
     * Null until Configure succeeds; later calls dereference it directly.
     */
    private static AppLovinSdk sdk;
    static AppLovinAd ad = null;
    /**
     * Keyed by zone id and holding at most one entry per zone, since LoadIncentivized never
     * replaces an existing entry; null until Configure runs on API 16 or higher.
     */
    static Map<String, IncentivizedAd> incentivizedAds = null;
    static AppLovinInterstitialAdDialog interstitialDialog = null;
    /**
     * Left as "" if Configure never sets it, in which case a rewarded sid starts with "|".
     */
    private static String userIdPrefix = "";

    public static native void ReportInternalError(int adType, int errorCode);

    static native void AppLovinNotifyEvent(int adType, int event, int errorCode, String adsLocation);

    static class IncentivizedAd {
        public String adsLocation;
        public AppLovinIncentivizedInterstitial interstitial;
        public State state;
        public String zoneId;

        private IncentivizedAd() {
        }

        public enum State {
            LOADED,
            LOADING,
            PLAYING
        }
    }

    public static void Configure(String prefix, boolean test_mode, boolean hasUserConsent, boolean show_debug_logs) {
        // Below API 16 neither the map nor sdk is created, and configuration reports failure
        // (event 10).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            incentivizedAds = new ConcurrentHashMap<>();
            JavaUtils.AdsManagerLogInfo("AppLovin.java", "Configure", "AppLovin SDK version 9.1.3");
            userIdPrefix = prefix;
            AppLovinSdk.initializeSdk(AdsManager.activity.getApplicationContext());
            sdk = AppLovinSdk.getInstance(AdsManager.activity.getApplicationContext());
            if (sdk == null) {
                // Event 10 is the same failure event used for the low API level path.
                AppLovinNotifyEvent(0, 10, 0, "");
                return;
            }
            sdk.getSettings().setTestAdsEnabled(test_mode);
            sdk.getSettings().setVerboseLogging(show_debug_logs);
            AppLovinPrivacySettings.setHasUserConsent(hasUserConsent, AdsManager.activity.getApplicationContext());
            // The age-restricted flag is the inverse of consent, so a user who declines consent is
            // also marked age-restricted.
            AppLovinPrivacySettings.setIsAgeRestrictedUser(!hasUserConsent, AdsManager.activity.getApplicationContext());
            JavaUtils.AdsManagerLogInfo("AppLovin.java", "Configure", "AppLovin SDK is now informed about the user's choice regarding personalized ads. User consent = (" + hasUserConsent + ")");
            JavaUtils.AdsManagerLogInfo("AppLovin.java", "Configure", "SDK key = (" + AppLovinSdk.getInstance(AdsManager.activity.getApplicationContext()).getSdkKey() + ")");
            JavaUtils.AdsManagerLogInfo("AppLovin.java", "Configure", "Notify Event ADS_SDK_CONFIGURATION_SUCCEEDED");
            AppLovinNotifyEvent(0, 9, 0, "");
            return;
        }
        JavaUtils.AdsManagerLogInfo("AppLovin.java ", "Configure", "Current API level is lower than the accepted API level: 16. AppLovin SDK will not be configured");
        JavaUtils.AdsManagerLogInfo("AppLovin.java", "Configure", "Notify Event ADS_SDK_CONFIGURATION_FAILED");
        AppLovinNotifyEvent(0, 10, 0, "");
    }

    public static void LoadInterstitial(String zoneId, final String adsLocation) {
        // Each load gets its own listener carrying adsLocation so its callbacks can report which
        // location they belong to.
        sdk.getAdService().loadNextAdForZoneId(zoneId, new AppLovinLoadListener(adsLocation));
    }

    public static void LoadIncentivized(final String zoneId, final String adsLocation) {
        // For a known zone no new request is made: LOADED reports event 0 at once, while LOADING
        // or PLAYING reports event 8 and returns. For example, a second call while the first
        // preload is still running gets event 8.
        if (incentivizedAds.containsKey(zoneId)) {
            IncentivizedAd incentivizedAd = incentivizedAds.get(zoneId);
            if (incentivizedAd.state == IncentivizedAd.State.LOADED) {
                JavaUtils.AdsManagerLogInfo("AppLovin.java", "LoadIncentivized", "Ad already loaded = (" + adsLocation + ")");
                AppLovinNotifyEvent(3, 0, 0, adsLocation);
                return;
            }
            JavaUtils.AdsManagerLogInfo("AppLovin.java", "LoadIncentivized", "Incentivized is in an incompatible state and can't be loaded = (" + adsLocation + "), state = (" + incentivizedAd.state.toString() + ")");
            AppLovinNotifyEvent(3, 8, 0, adsLocation);
            return;
        }
        // A new zone is put in the map as LOADING before preload starts, so a repeat call during
        // the load takes the branch above.
        AppLovinIncentivizedInterstitial incentivizedInterstitial = AppLovinIncentivizedInterstitial.create(zoneId, sdk);
        IncentivizedAd incentivizedAd = new IncentivizedAd();
        incentivizedAd.interstitial = incentivizedInterstitial;
        incentivizedAd.adsLocation = adsLocation;
        incentivizedAd.zoneId = zoneId;
        incentivizedAd.state = IncentivizedAd.State.LOADING;
        incentivizedAds.put(zoneId, incentivizedAd);
        incentivizedInterstitial.preload(new AppLovinIncentivizedLoadListener(adsLocation, zoneId));
    }

    public static void ShowInterstitial(String zoneId, String adsLocation) {
        // With no ad object the show fails at once with event 2 for type 1.
        if (ad == null) {
            JavaUtils.AdsManagerLogError("AppLovin.java", "ShowInterstitial", "Invalid interstitial object adsLocation = (" + adsLocation + ")");
            AppLovinNotifyEvent(1, 2, 0, adsLocation);
            return;
        }
        // A new dialog is built for every show; the real show happens later on the UI thread
        // through the posted runnable.
        interstitialDialog = AppLovinInterstitialAd.create(sdk, AdsManager.activity.getApplicationContext());
        interstitialDialog.setAdVideoPlaybackListener(new AppLovinInterstitialVideoListener(adsLocation));
        interstitialDialog.setAdClickListener(new AppLovinInterstitialClickListener(adsLocation));
        AdsManager.view.post(new AppLovinShowAdRunnable());
    }

    public static void ShowIncentivized(String zoneId, String adsLocation, String sId) {
        if (incentivizedAds.containsKey(zoneId)) {
            IncentivizedAd incentivizedAd = incentivizedAds.get(zoneId);
            if (incentivizedAd.state == IncentivizedAd.State.LOADED) {
                AppLovinIncentivizedRewardListener incentivizedRewardListener = new AppLovinIncentivizedRewardListener(adsLocation, zoneId);
                AppLovinIncentivizedVideoListener incentivizedVideoListener = new AppLovinIncentivizedVideoListener(adsLocation, zoneId);
                AppLovinIncentivizedClickListener incentivizedClickListener = new AppLovinIncentivizedClickListener(adsLocation);
                // Set to PLAYING before show, so CheckAdAvailable returns false and
                // LoadIncentivized reports event 8 for this zone until a listener changes the
                // state.
                incentivizedAd.state = IncentivizedAd.State.PLAYING;
                // For example, prefix "p", location "shop" and sId "42" give the identifier
                // "p|shop|42".
                String sid = userIdPrefix + "|" + adsLocation + "|" + sId;
                JavaUtils.AdsManagerLogInfo("AppLovin.java", "LoadIncentivized", "sid = (" + sid + ")");
                incentivizedAd.interstitial.setUserIdentifier(sid);
                // No display listener is passed; reward, playback and click are the callbacks
                // used.
                incentivizedAd.interstitial.show(AdsManager.activity.getApplicationContext(), incentivizedRewardListener, incentivizedVideoListener, null, incentivizedClickListener);
                return;
            }
            JavaUtils.AdsManagerLogError("AppLovin.java", "ShowIncentivized", "Ad not loaded for adsLocation = (" + adsLocation + ")");
        } else {
            JavaUtils.AdsManagerLogError("AppLovin.java", "ShowIncentivized", "No state for adsLocation = (" + adsLocation + ")");
        }
        // Both a missing entry and an entry that isn't LOADED end here with event 2 for type 3.
        AppLovinNotifyEvent(3, 2, 0, adsLocation);
    }

    public static boolean CheckAdAvailable(int adType, String zoneId, String adsLocation) {
        // Only type 3 is tracked per zone; every other type reports not available.
        if (adType != 3) {
            return false;
        }
        IncentivizedAd incentivizedAd = incentivizedAds.get(zoneId);
        return incentivizedAd != null && incentivizedAd.state == IncentivizedAd.State.LOADED;
    }
}
