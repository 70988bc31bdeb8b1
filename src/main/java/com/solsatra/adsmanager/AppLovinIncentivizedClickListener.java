/*
 * Reports a click on an AppLovin incentivized ad as event 3 for type 3, tagged with the ads
 * location given at construction.
 */
package com.solsatra.adsmanager;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;

final class AppLovinIncentivizedClickListener implements AppLovinAdClickListener
{
    final String location;
    private final String adLocation;

    AppLovinIncentivizedClickListener(String p_location)
    {
        this.location = p_location;
        adLocation = this.location;
    }

    @Override
    public void adClicked(AppLovinAd ad)
    {
        AppLovin.AppLovinNotifyEvent(3, 3, 0, adLocation);
    }
}
