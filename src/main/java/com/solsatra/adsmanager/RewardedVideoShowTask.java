package com.solsatra.adsmanager;

/**
 * Runs on the UI thread. An ad that is missing, not loaded or older than an hour is reported as an
 * error instead of being shown.
 */
final class RewardedVideoShowTask implements Runnable {
    final FANRewardedVideoAd owner;

    RewardedVideoShowTask(FANRewardedVideoAd owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.IsAdUsable()) {
            owner.m_rewardedVideoAd.show();
        } else {
            JavaUtils.AdsManagerLogInfo("FANRewardedVideoAd.java", "ShowAd", "Notify Event ADS_ERROR");
            FAN.NotifyEvent(3, 2, 0, owner.m_incentivizedFANInstance.adsLocation);
        }
    }
}
