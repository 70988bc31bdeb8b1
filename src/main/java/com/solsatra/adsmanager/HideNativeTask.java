/*
 * Runs on the UI thread after NativeAdMob.HideNative posts it. While an ad is active, it tears the
 * ad down and sends the finished event if the ad was shown, or the hide-before-loaded error if it
 * was not. Both flags are then cleared, so a second hide sends nothing.
 */
package com.solsatra.adsmanager;

final class HideNativeTask implements Runnable {
    @Override
    public void run() {
        if (NativeAdMob.active) {
            NativeAdMob.DistroyNative();

            if (NativeAdMob.shown) {
                JavaUtils.AdsManagerLogInfo("NativeAdMob.java", "HideNative", "Event FINISHED");
                AdMob.NotifyEvent(2, 4, 0, NativeAdMob.location);
            } else {
                JavaUtils.AdsManagerLogInfo("NativeAdMob.java", "HideNative", " Event Error Hide before Loaded");
                AdMob.NotifyEvent(2, 2, 100, NativeAdMob.location);
            }
        }

        NativeAdMob.active = false;
        NativeAdMob.shown = false;
    }
}
