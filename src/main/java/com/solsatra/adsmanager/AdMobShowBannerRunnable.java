/*
 * Puts the shared AdMob banner on screen: it makes the view visible, applies the correction, moves
 * it into AdsManager.layout and reports event 1. A missing view is reported as event 2 with code
 * 0.
 */
package com.solsatra.adsmanager;

import android.view.View;

final class AdMobShowBannerRunnable implements Runnable
{
    @Override
    public void run()
    {
        if(BannerAdMob.adView != null)
        {    
            BannerAdMob.adView.setVisibility(View.VISIBLE);
            JavaUtils.ApplyCorrection(BannerAdMob.adView);
            // The view is detached from any earlier parent first, because addView throws for a
            // view that already has one.
            JavaUtils.RemoveViewFromParent(BannerAdMob.adView);
            AdsManager.layout.addView(BannerAdMob.adView, JavaUtils.bannerLayoutParams);
            JavaUtils.AdsManagerLogInfo("BannerAdMob.java", "ShowBanner", "Notify Event ADS_VIEW");
            AdMob.NotifyEvent(0, 1);
        }
        else
        {
            JavaUtils.AdsManagerLogError("BannerAdMob.java", "ShowBanner", "Banner view is null");
            JavaUtils.AdsManagerLogInfo("BannerAdMob.java", "ShowBanner", "Notify Event ADS_ERROR");
            AdMob.NotifyEvent(0, 2, 0);
        }
    }
}
