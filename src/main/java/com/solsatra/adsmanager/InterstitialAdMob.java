/*
 * Posts AdMob interstitial load and show work to AdsManager.view; when the view is null, the
 * request is dropped and no event is sent.
 */
package com.solsatra.adsmanager;

import com.google.android.gms.ads.InterstitialAd;

class InterstitialAdMob
{
	public static InterstitialAd interstitialAd;

	public static void LoadInterstitial(String unitId)
	{
		if (AdsManager.view !=null) AdsManager.view.post(new InterstitialAdMobLoadRunnable(unitId));
	}

	public static void ShowInterstitial()
	{
		if (AdsManager.view !=null) AdsManager.view.post(new InterstitialAdMobShowRunnable());
	}
}
