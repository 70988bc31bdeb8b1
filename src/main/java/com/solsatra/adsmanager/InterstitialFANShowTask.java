/*
 * Shows the shared FAN interstitial only if it still exists when the task runs, since a hide
 * posted earlier may have cleared it.
 */
package com.solsatra.adsmanager;

final class InterstitialFANShowTask implements Runnable
{
  @Override
  public void run()
  {
    JavaUtils.AdsManagerLogInfo("InterstitialFAN.java", "ShowInterstitial", "");
    if (InterstitialFAN.interstitialAd != null) InterstitialFAN.interstitialAd.show();
    else InterstitialFAN.interstitialAd = null;
  }
}
