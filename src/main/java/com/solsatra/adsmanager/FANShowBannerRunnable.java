/*
 * Makes the shared FAN banner visible, applies the correction and the banner layout parameters,
 * moves it into AdsManager.layout and reports event 1. A null view is only logged.
 */
package com.solsatra.adsmanager;

import android.view.View;

final class FANShowBannerRunnable implements Runnable
{
    @Override
    public void run()
    {
        JavaUtils.AdsManagerLogInfo("BannerFAN.java","ShowBanner", "");

        if(BannerFAN.adView != null)
        {
            BannerFAN.adView.setVisibility(View.VISIBLE);
            JavaUtils.ApplyCorrection(BannerFAN.adView);
            // The parameters are set on the view itself because the addView call below passes
            // none.
            BannerFAN.adView.setLayoutParams(JavaUtils.bannerLayoutParams);
            JavaUtils.RemoveViewFromParent(BannerFAN.adView);
            AdsManager.layout.addView(BannerFAN.adView);
            JavaUtils.AdsManagerLogInfo("BannerFAN.java" ,"ShowBanner", "Notify Event ADS_VIEW");
            FAN.NotifyEvent(0, 1);
        }
        else
        {
            JavaUtils.AdsManagerLogError("BannerFAN.java", "ShowBanner", "BannerView is null");
        }
    }
}
