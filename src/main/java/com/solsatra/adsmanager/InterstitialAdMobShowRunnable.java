/*
 * Shows the stored AdMob interstitial when one exists; with none, the run does nothing.
 */
package com.solsatra.adsmanager;

final class InterstitialAdMobShowRunnable implements Runnable {
    @Override
    public void run() {
        JavaUtils.AdsManagerLogInfo("InterstitialAdMob.java ", "ShowInterstitial", "");
        if (InterstitialAdMob.interstitialAd != null) {
            InterstitialAdMob.interstitialAd.show();
        } else {
            InterstitialAdMob.interstitialAd = null;
        }
    }
}
