/*
 * Runs on the view's thread and destroys the shared FAN interstitial, then nulls it so later shows
 * are skipped until the next load.
 */
package com.solsatra.adsmanager;

final class InterstitialFANHideTask implements Runnable
{
  @Override
  public void run()
  {
    JavaUtils.AdsManagerLogInfo("InterstitialFAN.java", "HideInterstitial", "");
    if (InterstitialFAN.interstitialAd != null)
    {
      InterstitialFAN.interstitialAd.destroy();
      InterstitialFAN.interstitialAd = null;
    }
  }
}
