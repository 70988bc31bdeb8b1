/*
 * Maps FAN interstitial callbacks to FAN events for ad type 1. On an error or a dismissal it posts
 * a hide, which destroys the shared ad. Each shown or failed ad therefore needs a new load before
 * the next show. SDK error codes go only to ReportInternalError, while event 2 always carries 0.
 */
package com.solsatra.adsmanager;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

class InterstitialFANListener implements InterstitialAdListener
{
  @Override
  public void onAdClicked(Ad ad)
  {
    JavaUtils.AdsManagerLogInfo("InterstitialFANListener.java", "onAdClicked", "Notify Event ADS_CLICKED");
    FAN.NotifyEvent(1, 3);
  }
  
  @Override
  public void onAdLoaded(Ad ad)
  {
    JavaUtils.AdsManagerLogInfo("InterstitialFANListener.java", "onAdLoaded", "Notify Event ADS_LOADED");
    FAN.NotifyEvent(1, 0);
  }
  
  @Override
  public void onError(Ad ad, AdError error)
  {
    if (error != null)
    {
      JavaUtils.AdsManagerLogError("InterstitialFANListener.java", "onError", "Ad failed to load with error code " + error.getErrorCode() + " and message " + error.getErrorMessage());
      FAN.ReportInternalError(1, error.getErrorCode());
    }
    InterstitialFAN.HideInterstitial();
    JavaUtils.AdsManagerLogInfo("InterstitialFANListener.java", "onError", "Notify Event ADS_ERROR");
    FAN.NotifyEvent(1, 2, 0);
  }
  
  @Override
  public void onInterstitialDismissed(Ad ad)
  {
    InterstitialFAN.HideInterstitial();
    JavaUtils.AdsManagerLogInfo("InterstitialFANListener.java", "onInterstitialDismissed", "Notify Event ADS_FINISHED");
    FAN.NotifyEvent(1, 4);
  }
  
  @Override
  public void onInterstitialDisplayed(Ad ad)
  {
    JavaUtils.AdsManagerLogInfo("InterstitialFANListener.java", "onInterstitialDisplayed", "Notify Event ADS_VIEW");
    FAN.NotifyEvent(1, 1);
  }
  
  @Override
  public void onLoggingImpression(Ad ad)
  {
    // Impressions only log; event 1 comes from onInterstitialDisplayed.
    JavaUtils.AdsManagerLogInfo("InterstitialFAN.java", "onLoggingImpression", "");
  }
}
