/*
 * Handles the outcome of loading an AppLovin incentivized ad for one ads location and zone. If the
 * ad is received and its zone is tracked in AppLovin.incentivizedAds, that entry is marked LOADED
 * and event 0 is sent with the entry's location. Every other outcome sends event 8 with the
 * location passed in here and drops this zone's entry. Those outcomes are a null ad, a null zone,
 * an untracked zone and a load failure.
 */
package com.solsatra.adsmanager;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;

final class AppLovinIncentivizedLoadListener implements AppLovinAdLoadListener
{
    final String location;
    final String zoneId;
    private final String adLocation, zoneIdCopy;

    AppLovinIncentivizedLoadListener(String p_location, String p_zoneId)
    {
        this.location = p_location;
        this.zoneId = p_zoneId;

        adLocation = this.location;
        zoneIdCopy = this.zoneId;
    }

    @Override
    public void adReceived(AppLovinAd ad)
    {
        AppLovin.IncentivizedAd incentivizedAd;

        if(ad != null)
        {
            if(null  != ad.getZoneId())
            {
                // The lookup uses the zone the ad reports, while the cleanup below uses the zone
                // this listener was built for.
                incentivizedAd = AppLovin.incentivizedAds.get(ad.getZoneId());
                if(incentivizedAd != null)
                {
                    incentivizedAd.state = AppLovin.IncentivizedAd.State.LOADED;
                    AppLovin.AppLovinNotifyEvent(3, 0, 0, incentivizedAd.adsLocation);
                    // Returning here skips the failure path, which is reached only when no tracked
                    // entry was marked loaded.
                    return;
                }
            }
            else
            {
                JavaUtils.AdsManagerLogInfo("AppLovin.java", "LoadIncentivized", "Invalid zone id object for location = (" + adLocation + ')');
            }
        }
        else
        {
            JavaUtils.AdsManagerLogInfo("AppLovin.java", "LoadIncentivized", "Invalid AppLovinAd object for location = (" + adLocation + ')');
        }

        // The entry is removed only if present, and event 8 is then sent with the location
        // captured at construction, not one from the map.
        if (AppLovin.incentivizedAds.containsKey(zoneIdCopy)) AppLovin.incentivizedAds.remove(zoneIdCopy);

        AppLovin.AppLovinNotifyEvent(3, 8, 0, adLocation);
    }

    @Override
    public void failedToReceiveAd(int errorCode)
    {
        JavaUtils.AdsManagerLogInfo("AppLovin.java", "LoadIncentivized", "No ad available for location = (" + adLocation + ") error = (" + errorCode + ')');
        // An SDK failure is reported internally with its error code before the same cleanup and
        // event 8 as an unusable ad.
        AppLovin.ReportInternalError(3, errorCode);
        if (AppLovin.incentivizedAds.containsKey(zoneIdCopy)) AppLovin.incentivizedAds.remove(zoneIdCopy);
        AppLovin.AppLovinNotifyEvent(3, 8, 0, adLocation);
    }
}
