/*
 * Reports a click on an AppLovin interstitial as event 3 for type 1, tagged with the ads location
 * given at construction.
 */
package com.solsatra.adsmanager;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;

final class AppLovinInterstitialClickListener implements AppLovinAdClickListener
{
    final String location;
    private final String adLocation;

    AppLovinInterstitialClickListener(String p_location)
    {
        this.location = p_location;
        adLocation = this.location;

    }

    @Override
    public void adClicked(AppLovinAd ad)
    {
        AppLovin.AppLovinNotifyEvent(1, 3, 0, adLocation);
    }
}
