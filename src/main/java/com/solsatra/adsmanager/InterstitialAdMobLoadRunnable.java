/*
 * Creates a new AdMob interstitial for one ad unit id when run, attaches a listener and starts
 * loading it. The result is stored in the static InterstitialAdMob.interstitialAd that the show
 * runnable reads. Consent extras come from AdMob.GetConsentBoundle at load time.
 */
package com.solsatra.adsmanager;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

final class InterstitialAdMobLoadRunnable implements Runnable {
    final String adUnitId;

    InterstitialAdMobLoadRunnable(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    @Override
    public void run() {
        JavaUtils.AdsManagerLogInfo("InterstitialAdMob.java ", "LoadInterstitial", " sdkLocation = (" + this.adUnitId + ")");
        // Each run replaces the stored interstitial, dropping any earlier one.
        InterstitialAdMob.interstitialAd = new InterstitialAd(AdsManager.activity);
        InterstitialAdMob.interstitialAd.setAdUnitId(this.adUnitId);
        InterstitialAdMob.interstitialAd.setAdListener(new InterstitialAdMobListener());
        // The consent bundle is read now, so a Configure call made after this load doesn't affect
        // this request.
        AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, AdMob.GetConsentBoundle()).build();
        InterstitialAdMob.interstitialAd.loadAd(adRequest);
    }
}
