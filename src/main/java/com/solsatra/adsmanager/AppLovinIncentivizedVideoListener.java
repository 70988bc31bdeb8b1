package com.solsatra.adsmanager;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;

/**
 * Playback events for one rewarded ad. zoneIdCopy is the key of its entry in
 * AppLovin.incentivizedAds.
 */
final class AppLovinIncentivizedVideoListener implements AppLovinAdVideoPlaybackListener
{
    final String location;
    final String zoneId;
    private final String adLocation,zoneIdCopy;

    AppLovinIncentivizedVideoListener(String p_location, String p_zoneId)
    {
        this.location = p_location;
        this.zoneId = p_zoneId;

        adLocation = this.location;
        zoneIdCopy = this.zoneId;
    }

    @Override
    public void videoPlaybackBegan(AppLovinAd ad)
    {
        AppLovin.AppLovinNotifyEvent(3, 1, 0, adLocation);
    }

    @Override
    public void videoPlaybackEnded(AppLovinAd ad, double percent, boolean fullyWatched)
    {
        // Reward is sent before finish, with code 1 for a video the user did not watch to the
        // end, as for a skipped view elsewhere. After that, the zone's entry is removed.
        AppLovin.AppLovinNotifyEvent(3, 5, fullyWatched ? 0 : 1, adLocation);
        AppLovin.AppLovinNotifyEvent(3, 4, 0, adLocation);
        if (AppLovin.incentivizedAds.containsKey(zoneIdCopy)) AppLovin.incentivizedAds.remove(zoneIdCopy);
    }
}
