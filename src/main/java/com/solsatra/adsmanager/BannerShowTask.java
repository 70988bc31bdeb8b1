package com.solsatra.adsmanager;

import android.view.View;

/**
 * Attaches the banner's frame at the stored position, as the AdMob and FAN show runnables do. A
 * banner hidden in between is reported as an error.
 */
final class BannerShowTask implements Runnable {
    @Override
    public void run() {
        if (BannerIronSource.banner == null) {
            JavaUtils.AdsManagerLogInfo("BannerIronSource.java", "ShowBanner", "Notify Event ADS_ERROR");
            IronSourceAds.NotifyEvent(0, "", 2, 0, 0, "", "");
            return;
        }
        BannerIronSource.frameLayout.setVisibility(View.VISIBLE);
        JavaUtils.ApplyCorrection(BannerIronSource.frameLayout);
        JavaUtils.RemoveViewFromParent(BannerIronSource.frameLayout);
        BannerIronSource.layout.addView(BannerIronSource.frameLayout, JavaUtils.bannerLayoutParams);
        JavaUtils.AdsManagerLogInfo("BannerIronSource.java", "ShowBanner", "Notify Event ADS_VIEW");
        IronSourceAds.NotifyEvent(0, "", 1, 0, 0, "", "");
    }
}
