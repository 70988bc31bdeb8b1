/*
 * Receives AdMob callbacks for the native content ad, one instance per LoadNative call. A
 * successful load stores the ad in NativeAdMob.contentAd and sends the loaded event, unless a hide
 * has already been requested. A failed load reports an internal error, tears down any container
 * and sends an error event with the SDK's code. Opening the ad sends the event its log calls
 * clicked. Every event carries NativeAdMob.location.
 */
package com.solsatra.adsmanager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.formats.NativeContentAd;

class NativeAdMobListener extends AdListener implements NativeContentAd.OnContentAdLoadedListener {
    @Override
    public void onAdClosed() {
        JavaUtils.AdsManagerLogInfo("NativeAdMobListener.java", "onAdClosed", "");
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {

        // The SDK's error code is passed unchanged to the log, to ReportInternalError and to the
        // event.
        JavaUtils.AdsManagerLogError("NativeAdMobListener.java", "onAdFailedToLoad",
                String.format("Ad failed to load with error code %d.", errorCode));

        AdMob.ReportInternalError(2, errorCode);
        // DistroyNative also clears NativeAdMob.active, so a later HideNativeTask sends no event
        // for this failed load.
        NativeAdMob.DistroyNative();
        JavaUtils.AdsManagerLogInfo("NativeAdMobListener.java", "onAdFailedToLoad", "Notify Event ADS_ERROR");
        AdMob.NotifyEvent(2, 2, errorCode, NativeAdMob.location);
    }

    @Override
    public void onAdLeftApplication() {
        JavaUtils.AdsManagerLogInfo("NativeAdMobListener.java", "onAdLeftApplication", "");
    }

    @Override
    public void onAdOpened() {

        JavaUtils.AdsManagerLogInfo("NativeAdMobListener.java", "onAdOpened ", "");
        JavaUtils.AdsManagerLogInfo("NativeAdMobListener.jav ", "onAdOpened", " Nofity Event ADS_CLICKED");
        AdMob.NotifyEvent(2, 3, 0, NativeAdMob.location);
    }

    @Override
    public void onContentAdLoaded(NativeContentAd nativeContentAd) {

        JavaUtils.AdsManagerLogInfo("NativeAdMobListener.java", "onContentAdLoaded", "");

        // When hidden is set, the delivered ad is not stored in contentAd and no loaded event is
        // sent.
        if (!NativeAdMob.hidden) {

            // Only stored here; ShowContentAdView builds the view later. An earlier ad that was
            // never shown is released first.
            if (NativeAdMob.contentAd != null) {
                NativeAdMob.contentAd.destroy();
            }
            NativeAdMob.contentAd = nativeContentAd;
            JavaUtils.AdsManagerLogInfo("NativeAdMobListener.java", "onContentAdLoaded", "Notify Event ADS_LOADED");
            AdMob.NotifyEvent(2, 0, 0, NativeAdMob.location);
        } else {
            JavaUtils.AdsManagerLogInfo("NativeAdMobListener.java", "onContentAdLoaded",
                    "onContentAdLoaded(AdMob) native: Load success but no ad to show, hide was called before");
        }
    }
}
