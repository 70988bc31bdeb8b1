/*
 * Receives Facebook Audience Network banner callbacks and reports them through FAN.NotifyEvent
 * with ad type 0. As with the AdMob banner, whether BannerFAN.adView is currently shown separates
 * a first load or failure from later ones. A first load sends event 0 and a later one sends event
 * 1. A failure before display destroys the banner and sends event 2, while a failure after display
 * only hides it.
 */
package com.solsatra.adsmanager;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

class FANBannerListener implements AdListener
{
	@Override
    public void onAdClicked(Ad ad)
	{
        JavaUtils.AdsManagerLogInfo("BannerFANListener.java" , "onAdClicked", "Notify Event ADS_CLICKED");
        // A click is reported as event 3.
        FAN.NotifyEvent(0, 3);
    }

    @Override
    public void onAdLoaded(Ad ad)
    {
        if(BannerFAN.adView != null && BannerFAN.adView.isShown() == false)
        {
            JavaUtils.AdsManagerLogInfo("BannerFANListener.java", "onAdLoaded", "First time called");
            JavaUtils.AdsManagerLogInfo("BannerFANListener.java", "onAdLoaded", "Notify Event ADS_LOADED");
            FAN.NotifyEvent(0, 0);
        }
        else
        {
            // Unlike the AdMob banner, a refresh here sends only event 1, with no event 4 before
            // it.
            JavaUtils.AdsManagerLogInfo("BannerFANListener.java ", "onAdLoaded ", "Second or more times called");
            JavaUtils.AdsManagerLogInfo("BannerFANListener.java", "onAdLoaded ", "Nofity Event ADS_VIEW");
            FAN.NotifyEvent(0, 1);
        }

    }

    @Override
    public void onError(Ad ad, AdError error)
    {
        JavaUtils.AdsManagerLogInfo("BannerFANListener.java", "onError", "");

        // The error object may be null. In that case internal reporting is skipped, but the
        // visibility handling below still runs.
        if(error != null)
        {
            JavaUtils.AdsManagerLogError("BannerFANListener.java", "onError", "Ad failed to load with error code " + error.getErrorCode() + " and message " + error.getErrorMessage());
            FAN.ReportInternalError(0, error.getErrorCode());
        }

        if(BannerFAN.adView != null && BannerFAN.adView.isShown() == false)
        {
            BannerFAN.DistroyBanner();
            JavaUtils.AdsManagerLog("BannerFANListener.java " ," onError ", "Notify Event ADS_ERROR");
            // The error event always carries code 0 here, not the SDK's error code.
            FAN.NotifyEvent(0, 2, 0);
        }
        else
        {
            BannerFAN.HideBanner();
        }
    }

    @Override
    public void onLoggingImpression(Ad ad)
    {
        JavaUtils.AdsManagerLogInfo("BannerFAN.java","onLoggingImpression", "");
    }
}
