/*
 * Forwards native-ad callbacks from com.facebook.ads to FAN.NotifyEvent as ads type 2 under the
 * current NativeFAN.location: event 0 on load, 3 on click and 2 on error. Impression and
 * media-download callbacks are only logged.
 */
package com.solsatra.adsmanager;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

class FanNativeAdListener implements NativeAdListener
{
	@Override
	public void onAdClicked(final Ad ad)
	{
		JavaUtils.AdsManagerLogInfo( "NativeFANListener.java", "onAdClicked", " Nofity Event ADS_CLICKED" );
		FAN.NotifyEvent(2,3,NativeFAN.location);
	}
	
	@Override
	public void onAdLoaded(Ad ad)
	{
		JavaUtils.AdsManagerLogInfo("NativeFANListener.java", "onAdLoaded", "Notify Event ADS_LOADED");
		FAN.NotifyEvent(2,0,NativeFAN.location);
	}
	
	@Override
	public void onError(final Ad ad, AdError adError)
	{
		// A null AdError skips the internal-error report, but the native ad is still torn down and
		// the error event still sent.
		if(adError != null)
		{
			JavaUtils.AdsManagerLogError("NativeFANListener.java", "onError", "Ad failed to load with error code " + adError.getErrorCode() + " and message " + adError.getErrorMessage());
			FAN.ReportInternalError(2,adError.getErrorCode());
		}
		
		// The native ad is released through NativeFAN.DistroyNative before error event 2 goes out,
		// with error code 0.
		NativeFAN.DistroyNative();
		JavaUtils.AdsManagerLogInfo("NativeFANListener.java", "onError", "Notify Event ADS_ERROR");
		FAN.NotifyEvent(2,2,0,NativeFAN.location);
	}
	
	@Override
	public void onLoggingImpression(Ad ad)
	{
		JavaUtils.AdsManagerLogInfo( "NativeFAN.java", "onLoggingImpression", "");
	}
	
	@Override
	public void onMediaDownloaded(Ad ad)
	{
		JavaUtils.AdsManagerLogInfo("NativeFAN.java", "onMediaDownloaded", "");
	}
}
