/*
 * Runs on the UI thread. It creates the FAN NativeAd for the given placement id, which
 * NativeFAN.LoadNative passes as sdkLocation, attaches a FanNativeAdListener and starts the load.
 */
package com.solsatra.adsmanager;

import com.facebook.ads.NativeAd;

final class LoadFanNativeTask implements Runnable {
    final String location;

    LoadFanNativeTask(String location) {
        this.location = location;
    }

    @Override
    public void run() {

        NativeFAN.nativeAd = new NativeAd(AdsManager.activity, location);
        FanNativeAdListener listener = new FanNativeAdListener();
        NativeFAN.nativeAd.setAdListener(listener);
        NativeFAN.nativeAd.loadAd();
    }
}
