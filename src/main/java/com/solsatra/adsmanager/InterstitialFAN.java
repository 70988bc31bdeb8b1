/*
 * Front for FAN interstitials. Load, show and hide each post a task to AdsManager.view, and all
 * tasks share the static interstitialAd; requests are dropped when the view is null.
 */
package com.solsatra.adsmanager;

import com.facebook.ads.InterstitialAd;

public class InterstitialFAN
{
  public static InterstitialAd interstitialAd;
  
  public static void HideInterstitial()
  {
    if (AdsManager.view != null) AdsManager.view.post(new InterstitialFANHideTask());
  }
  
  public static void LoadInterstitial(String sdkLocation)
  {
    if (AdsManager.view != null) AdsManager.view.post(new InterstitialFANLoadTask(sdkLocation));
  }
  
  public static void ShowInterstitial()
  {
    // Show is posted only if an ad object exists, that is, after a load and before a hide.
    if ((AdsManager.view != null) && (interstitialAd != null)) AdsManager.view.post(new InterstitialFANShowTask());
  }
}
