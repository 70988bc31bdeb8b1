/*
 * Runs on the view's thread. It creates a new FAN interstitial for the given placement with
 * AdsManager.activity, attaches a fresh listener and starts loading. The new ad replaces whatever
 * the shared field held.
 */
package com.solsatra.adsmanager;

import com.facebook.ads.InterstitialAd;

final class InterstitialFANLoadTask implements Runnable
{ 
     final String sdkLocation;
     InterstitialFANLoadTask(String sdkLocation)
     {
          this.sdkLocation = sdkLocation;
     }
  
     @Override
     public void run()
     {
          JavaUtils.AdsManagerLogInfo("InterstitialFAN.java", "LoadInterstitial", "sdkLocation = (" + sdkLocation + ")");
          InterstitialFAN.interstitialAd = new InterstitialAd(AdsManager.activity, sdkLocation);
          InterstitialFANListener fanListener = new InterstitialFANListener();
          // The listener is attached before loadAd, so callbacks from this load reach it.
          InterstitialFAN.interstitialAd.setAdListener(fanListener);
          InterstitialFAN.interstitialAd.loadAd();
     }
 }
