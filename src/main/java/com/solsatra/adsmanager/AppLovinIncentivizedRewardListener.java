package com.solsatra.adsmanager;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdRewardListener;

import java.util.Map;

/**
 * Handles AppLovin reward validation for one ads location. Decline and over-quota both send the
 * same error event; a declined ad never plays, so its zone's entry is removed. Rejection and
 * validation failure are only logged.
 */
final class AppLovinIncentivizedRewardListener implements AppLovinAdRewardListener
{
    final String location;
    private final String adLocation, zoneId;

    AppLovinIncentivizedRewardListener(String p_location, String p_zoneId)
    {
        this.location = p_location;
        adLocation = this.location;
        zoneId = p_zoneId;
    }

    @Override
    public void userDeclinedToViewAd(final AppLovinAd ad) {
        JavaUtils.AdsManagerLogError("AppLovin.java", "ShowIncentivized.userDeclinedToViewAd", "adsLocation = (" + adLocation +')');
        // This is the same event as userOverQuota sends, so the receiver cannot tell the two cases
        // apart.
        AppLovin.incentivizedAds.remove(zoneId);
        AppLovin.AppLovinNotifyEvent(3, 2, 0, adLocation);
    }

    @Override
    public void userOverQuota(final AppLovinAd ad, final Map<String, String> map) {
        JavaUtils.AdsManagerLogError("AppLovin.java","ShowIncentivized.userOverQuota", "adsLocation = (" + adLocation + ')');
        AppLovin.AppLovinNotifyEvent(3, 2, 0, adLocation);
    }

    @Override
    public void userRewardRejected(final AppLovinAd ad, final Map<String, String> map) {
        JavaUtils.AdsManagerLogError("AppLovin.java","ShowIncentivized.userRewardRejected", "");
    }

    /**
     * No event is sent here. AppLovinIncentivizedVideoListener sends the reward event when
     * playback ends.
     */
    @Override
    public void userRewardVerified(final AppLovinAd ad, final Map<String, String> map) {
    }

    @Override
    public void validationRequestFailed(final AppLovinAd ad, final int errorCode) {
        JavaUtils.AdsManagerLogError("AppLovin.java","ShowIncentivized.validationRequestFailed", "");
    }
}
