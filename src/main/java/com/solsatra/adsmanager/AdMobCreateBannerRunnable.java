/*
 * Builds a new AdMob banner into the shared BannerAdMob.adView, sizes it for the device class,
 * attaches the listener and starts loading it with the consent extras.
 */
package com.solsatra.adsmanager;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

final class AdMobCreateBannerRunnable implements Runnable
{
    final String adUnitId;

    AdMobCreateBannerRunnable(String p_adUnitId)
	{
		this.adUnitId = p_adUnitId;
	}

	@Override
    public void run()
    {
    	// The new view is not added to any layout here, so its first load finds it not shown.
    	BannerAdMob.adView = new AdView(AdsManager.activity);
    	BannerAdMob.adView.setAdUnitId(adUnitId);
        // Phone-sized screens get the standard banner, and larger ones get the leaderboard size.
        if(JavaUtils.isPhoneSized)
        {
            BannerAdMob.adView.setAdSize(AdSize.BANNER);
        }
        else
        {
            BannerAdMob.adView.setAdSize(AdSize.LEADERBOARD);
        }
        
        AdMobBannerListener adMobBannerListener = new AdMobBannerListener();
        BannerAdMob.adView.setAdListener(adMobBannerListener);

        // Consent settings travel as the AdMob adapter's network extras on the request.
        AdRequest.Builder builder = new AdRequest.Builder()
        		.addNetworkExtrasBundle(AdMobAdapter.class, AdMob.GetConsentBoundle());
        BannerAdMob.adView.loadAd(builder.build());
    }
}
