/*
 * Reapplies the correction and the shared banner layout parameters to an existing AdMob banner,
 * and does nothing when there is none.
 */
package com.solsatra.adsmanager;

final class AdMobUpdateBannerLayoutRunnable implements Runnable
{
    @Override
    public void run()
    {
        if(BannerAdMob.adView != null)
        {
            JavaUtils.ApplyCorrection(BannerAdMob.adView);
            BannerAdMob.adView.setLayoutParams(JavaUtils.bannerLayoutParams);
        }
    }
}
