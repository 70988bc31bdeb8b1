/*
 * Reapplies the correction and shared banner layout parameters to an existing FAN banner, and does
 * nothing when the banner is null.
 */
package com.solsatra.adsmanager;

final class FANUpdateBannerLayoutRunnable implements Runnable
{
    @Override
    public void run()
    {
        if(BannerFAN.adView != null)
        {
            JavaUtils.ApplyCorrection(BannerFAN.adView);
            BannerFAN.adView.setLayoutParams(JavaUtils.bannerLayoutParams);
        }
    }
}
