/*
 * Runnable that starts one AdMob native content-ad load for a location. It first records the
 * location and marks NativeAdMob active and not shown. It then builds a loader that sends both
 * content-ad and ad-event callbacks to NativeAdMob.listener.
 */
package com.solsatra.adsmanager;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;

final class NativeAdLoadTask implements Runnable {

    final String adUnitId;
    final String location;

    NativeAdLoadTask(String adUnitId, String location) {
        this.adUnitId = adUnitId;
        this.location = location;
    }

    @Override
    public void run() {
        NativeAdMob.location = location;
        NativeAdMob.active = true;
        NativeAdMob.shown = false;
        AdLoader adLoader = new AdLoader.Builder(AdsManager.activity, adUnitId)
                .forContentAd(NativeAdMob.listener)
                .withAdListener(NativeAdMob.listener)
                .build();

        // Consent settings travel as AdMob network extras on every request.
        adLoader.loadAd(new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, AdMob.GetConsentBoundle()).build());
    }
}
