/*
 * One Facebook Audience Network rewarded-video slot tied to an ads location. It wraps a
 * FANRewardedVideoAd that is given a reference back to this object. load reports a still-usable ad
 * as already loaded instead of requesting another, and show hands off to the wrapped ad.
 */
package com.solsatra.adsmanager;

class FANIncentivizedAd {
    /**
     * Fixed at construction, while customId can be changed later.
     */
    public final String adsLocation;
    public String customId;
    public FANRewardedVideoAd rewardedVideoAd;

    public FANIncentivizedAd(String customId, String adsLocation, String sdkLocation) {
        JavaUtils.AdsManagerLogInfo("IncentivizedFAN.java", "IncentivizedFAN", "customId = (" + customId + ") adsLocation = (" + adsLocation + ") sdkLocation = (" + sdkLocation + ")");
        this.customId = customId;
        this.adsLocation = adsLocation;
        this.rewardedVideoAd = new FANRewardedVideoAd(this, sdkLocation);
    }

    public boolean isReady() {
        return this.rewardedVideoAd.IsAdUsable();
    }

    public void load() {
        JavaUtils.AdsManagerLogInfo("IncentivizedFAN.java", "LoadIncentivized", "adsLocation = (" + this.adsLocation + ")");
        // For example, calling load twice after a successful load sends event 0 the second time
        // and makes no new request.
        if (this.rewardedVideoAd.IsAdUsable()) {
            JavaUtils.AdsManagerLogInfo("IncentivizedFAN.java ", "LoadIncentivized", "Notify Event ADS_LOADED");
            FAN.NotifyEvent(3, 0, this.adsLocation);
            return;
        }
        this.rewardedVideoAd.LoadAd();
    }

    public void show() {
        // The wrapped ad is set in the constructor, so the error branch runs only if the field is
        // cleared later.
        if (this.rewardedVideoAd != null) {
            this.rewardedVideoAd.ShowAd();
        } else {
            FAN.NotifyEvent(3, 2, 0, this.adsLocation);
        }
    }
}
