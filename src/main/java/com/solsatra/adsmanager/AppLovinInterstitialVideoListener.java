/*
 * Reports the start and end of AppLovin interstitial playback as events 1 and 4 for type 1, with
 * the location given at construction.
 */
package com.solsatra.adsmanager;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;

final class AppLovinInterstitialVideoListener implements AppLovinAdVideoPlaybackListener
{
    final String location;
    private final String adLocation;

    AppLovinInterstitialVideoListener(String p_location)
    {
        this.location = p_location;
        adLocation = this.location;
    }

    @Override
    public void videoPlaybackBegan(AppLovinAd ad)
    {
        AppLovin.AppLovinNotifyEvent(1, 1, 0, adLocation);
    }

    @Override
    public void videoPlaybackEnded(AppLovinAd ad, double percent, boolean fullyWatched)
    {
        // After the end event, the shared dialog and ad references are cleared, whatever fraction
        // of the video was watched.
        AppLovin.AppLovinNotifyEvent(1, 4, 0, adLocation);
        AppLovin.interstitialDialog = null;
        AppLovin.ad = null;
    }
}
