/*
 * Creates a new FAN banner in BannerFAN.adView for the given placement id, sizes it for the device
 * class, attaches the listener and starts loading it. The view is left out of any layout until
 * shown.
 */
package com.solsatra.adsmanager;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

final class FANCreateBannerRunnable implements Runnable
{
    final String placementId;

    FANCreateBannerRunnable(String p_placementId)
	{
		this.placementId = p_placementId;
	}

	@Override
    public void run()
    {
        // Phones get a 320x50 banner and other devices get a banner 90 high.
        if(JavaUtils.isPhoneSized)
        {
            BannerFAN.adView = new AdView(AdsManager.activity, placementId, AdSize.BANNER_320_50);
        }
        else
        {
            BannerFAN.adView = new AdView(AdsManager.activity, placementId, AdSize.BANNER_HEIGHT_90);
        }

        FANBannerListener bannerListener = new FANBannerListener();
        BannerFAN.adView.setAdListener(bannerListener);
        BannerFAN.adView.loadAd();
    }
}
