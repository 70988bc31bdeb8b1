package com.solsatra.adsmanager;

import com.google.android.gms.ads.InterstitialAd;

/**
 * Shows only if a load has created the interstitial; otherwise nothing is displayed and no event
 * is sent.
 */
final class InterstitialAdMobShowRunnable implements Runnable {
    @Override
    public void run() {
        JavaUtils.AdsManagerLogInfo("InterstitialAdMob.java ", "ShowInterstitial", "");
        InterstitialAd interstitialAd = InterstitialAdMob.interstitialAd;
        if (interstitialAd != null) {
            interstitialAd.show();
        } else {
            InterstitialAdMob.interstitialAd = null;
        }
    }
}
