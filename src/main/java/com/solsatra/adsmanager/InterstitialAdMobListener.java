/*
 * Turns AdMob interstitial callbacks into AdMob events for ad type 1: loaded 0, opened 1, load
 * failure 2, leaving the app 3 and closed 4.
 */
package com.solsatra.adsmanager;

import com.google.android.gms.ads.AdListener;

class InterstitialAdMobListener extends AdListener
{
	@Override
	public void onAdClosed()
	{
		JavaUtils.AdsManagerLogInfo("InterstitialAdMobListener.java", "onAdClosed", "Notify Event ADS_FINISHED");
		AdMob.NotifyEvent(1, 4);
	}

	@Override
	public void onAdFailedToLoad(int errorCode)
	{
		JavaUtils.AdsManagerLogError("InterstitialAdMobListener.java", "onAdFailedToLoad", String.format("Ad failed to load with error code %d.", errorCode));
		// The SDK error code goes both to the internal error report and to event 2; the other
		// callbacks send no code.
		AdMob.ReportInternalError(1, errorCode);
		JavaUtils.AdsManagerLogInfo("InterstitialAdMobListener.java", "onAdFailedToLoad ", "Notify Event ADS_ERROR");
		AdMob.NotifyEvent(1, 2, errorCode);
	}

	@Override
	public void onAdLeftApplication()
	{
		// Leaving the app is reported as a click.
		JavaUtils.AdsManagerLogInfo("InterstitialAdMobListener.java", "onAdLeftApplication", "Notify Event ADS_CLICKED");
		AdMob.NotifyEvent(1, 3);
	}

	@Override
	public void onAdLoaded()
	{
		JavaUtils.AdsManagerLogInfo("InterstitialAdMobListener.java", "onAdLoaded", "Notify Event ADS_LOADED");
		AdMob.NotifyEvent(1, 0);
	}

	@Override
	public void onAdOpened()
	{
		JavaUtils.AdsManagerLogInfo("InterstitialAdMobListener.java", "onAdOpened", "Notify Event ADS_VIEW");
		AdMob.NotifyEvent(1, 1);
	}
}
