/*
 * Receives the AppLovin load result for one location. A received ad is stored in AppLovin.ad and
 * reported as event 1/0. A failure is reported as an internal error, logged, and sent as event 1/2
 * with the error code.
 */
package com.solsatra.adsmanager;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;

final class AppLovinLoadListener implements AppLovinAdLoadListener
{
	final String adsLocation;
	private final String sdkLocation;

	AppLovinLoadListener(String adsLocation)
	{
		this.adsLocation = adsLocation;
		// Both callbacks report with this copy, which always equals adsLocation.
		this.sdkLocation = this.adsLocation;
	}

	@Override
	public void adReceived(final AppLovinAd appLovinAd)
	{
		AppLovin.ad = appLovinAd;
		AppLovin.AppLovinNotifyEvent( 1 , 0 , 0, this.sdkLocation );
	}

	@Override
	public void failedToReceiveAd(int errorCode)
	{
		AppLovin.ReportInternalError(1, errorCode);
		final String logTag = "AppLovin.java";
		final String logFunction = "LoadInterstitial.failedToReceiveAd(interstitial)";
		JavaUtils.AdsManagerLogError( logTag, logFunction, "adsLocation = (" + this.sdkLocation + "), error = ("+ errorCode + ")" );
		AppLovin.AppLovinNotifyEvent( 1, 2, errorCode, this.sdkLocation );
	}
}
