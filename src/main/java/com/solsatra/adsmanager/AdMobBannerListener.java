/*
 * Receives AdMob banner callbacks and turns them into AdMob.NotifyEvent calls with ad type 0.
 * Whether the shared BannerAdMob.adView is currently shown on screen decides how a load or a
 * failure is reported. Before the banner has been displayed, a load counts as first availability
 * and a failure tears the banner down. Once it is displayed, a load counts as a refresh and a
 * failure only hides it.
 */
package com.solsatra.adsmanager;

import com.google.android.gms.ads.AdListener;

class AdMobBannerListener extends AdListener
{
	@Override
    public void onAdClosed()
	{
        JavaUtils.AdsManagerLogInfo("BannerAdMobListener ", "onAdClosed ", "");
    }

    @Override
    public void onAdFailedToLoad(int errorCode)
    {
        // The error is logged and reported internally before the visibility check, so it is
        // recorded whether or not the banner was on screen.
        JavaUtils.AdsManagerLogError("BannerAdMobListener", "onAdFailedToLoad", String.format("Ad failed to load with error code %d.", errorCode));
        AdMob.ReportInternalError(0, errorCode);
        // A view not yet on screen has failed its first load, so it is destroyed and event 2
        // carries the error code. Otherwise the banner is only hidden and no error event is sent.
        if(BannerAdMob.adView != null && BannerAdMob.adView.isShown() == false)
        {
            BannerAdMob.DistroyBanner();
            JavaUtils.AdsManagerLog("BannerAdMobListener", "onAdFailedToLoad ", "Notify Event ADS_ERROR");
            AdMob.NotifyEvent(0, 2, errorCode);
        }
        else
        {
            BannerAdMob.HideBanner();
        }
    }

    @Override
    public void onAdLeftApplication()
    {
        JavaUtils.AdsManagerLogInfo("BannerAdMobListener ", "onAdLeftApplication", "");
    }

    

    @Override
    public void onAdLoaded()
    {
        // isShown is false until the view sits in an attached, visible layout, so this branch
        // marks the first load. A later load on a displayed banner is a refresh, reported as event
        // 4 and then event 1.
        if(BannerAdMob.adView != null && BannerAdMob.adView.isShown() == false)
        {
            JavaUtils.AdsManagerLogInfo("BannerAdMobListener", "onAdLoaded", "First time called");
            JavaUtils.AdsManagerLogInfo("BannerAdMobListener", "onAdLoaded", "Notify Event ADS_LOADED");
            AdMob.NotifyEvent(0, 0);
        }
        else
        {
            JavaUtils.AdsManagerLogInfo("BannerAdMobListener ", "onAdLoaded", "Second or more times called");
            JavaUtils.AdsManagerLogInfo("BannerAdMobListener ", "onAdLoaded", "Notify Event ADS_FINISHED");
            AdMob.NotifyEvent(0, 4);
            JavaUtils.AdsManagerLogInfo("BannerAdMobListener ", "onAdLoaded", "Notify Event ADS_VIEW");
            AdMob.NotifyEvent(0, 1);
        }
    }

    @Override
    public void onAdOpened()
    {
        JavaUtils.AdsManagerLogInfo("BannerAdMobListener ", "onAdOpened", "");
        // Opening the ad is reported as event 3, which the log calls a click.
        AdMob.NotifyEvent(0, 3);
        JavaUtils.AdsManagerLogInfo("BannerAdMobListener ", "onAdOpened", " Notify Event ADS_CLICKED");
    }
}
