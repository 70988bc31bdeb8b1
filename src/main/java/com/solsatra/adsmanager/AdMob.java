/*
 * Static bridge between native code and the AdMob ad classes. Load, show, hide and change calls
 * for interstitial, banner and native ads are forwarded to InterstitialAdMob, BannerAdMob and
 * NativeAdMob. Events go back to native code through AdMobNotifyEvent. Configure records the
 * consent choice that GetConsentBoundle turns into request extras, so it should run before any
 * load for the choice to apply.
 */
package com.solsatra.adsmanager;

import android.os.Bundle;

class AdMob {
    /**
     * Starts false, so until Configure runs every request built with GetConsentBoundle asks for
     * non-personalized ads.
     */
    public static boolean userConsent;

    public static native void AdMobNotifyEvent(int adType, int adEvent, int error, String adsLocation);

    public static native void ReportInternalError(int adType, int errorCode);

    public static void Configure(boolean consent) {
        JavaUtils.AdsManagerLogInfo("AdMob.java", "Configure", "AdMob SDK is now informed about the user's choice regarding personalized ads. User consent = " + consent);
        userConsent = consent;
        JavaUtils.AdsManagerLogInfo("AdMob.java", "Configure", "Notify Event ADS_SDK_CONFIGURATION_SUCCEEDED");
        // Per the log above, type 0 with event 9 reports that configuration succeeded.
        NotifyEvent(0, 9);
    }

    public static Bundle GetConsentBoundle() {
        Bundle bundle = new Bundle();
        // "npa" set to "1" is the AdMob network extra for non-personalized ads; with consent the
        // bundle is returned empty.
        if (!userConsent) {
            bundle.putString("npa", "1");
        }
        return bundle;
    }

    public static void LoadInterstitial(String sdkLocation) {
        InterstitialAdMob.LoadInterstitial(sdkLocation);
    }

    public static void ShowInterstitial() {
        InterstitialAdMob.ShowInterstitial();
    }

    public static void LoadBanner(String sdkLocation) {
        BannerAdMob.LoadBanner(sdkLocation);
    }

    public static void ShowBanner(int offsetX, int offsetY, int anchor) {
        // Stores the position first so the banner picks it up when it is shown.
        JavaUtils.SetBannerPositionAndAnchor(offsetX, offsetY, anchor);
        BannerAdMob.ShowBanner();
    }

    public static void ChangeBanner(int offsetX, int offsetY, int anchor) {
        BannerAdMob.ChangeBanner(offsetX, offsetY, anchor);
    }

    public static void HideBanner() {
        BannerAdMob.HideBanner();
    }

    public static void LoadNative(String sdkLocation, String adsLocation) {
        NativeAdMob.LoadNative(sdkLocation, adsLocation);
    }

    public static void ShowNative(int sizeX, int sizeY, int posX, int posY, String layout) {
        NativeAdMob.ShowNative(sizeX, sizeY, posX, posY, layout);
    }

    public static void HideNative() {
        NativeAdMob.HideNative();
    }

    public static void ChangeNative(int n_left_margin, int n_top_margin) {
        NativeAdMob.ChangeNative(n_left_margin, n_top_margin);
    }

    /**
     * The shorter overloads fill in error 0 and an empty location.
     */
    public static void NotifyEvent(int adType, int adEvent) {
        AdMobNotifyEvent(adType, adEvent, 0, "");
    }

    public static void NotifyEvent(int adType, int adEvent, int error) {
        AdMobNotifyEvent(adType, adEvent, error, "");
    }

    public static void NotifyEvent(int adType, int adEvent, int error, String adsLocation) {
        AdMobNotifyEvent(adType, adEvent, error, adsLocation);
    }
}
