package com.solsatra.adsmanager;

import com.facebook.ads.RewardData;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;

/**
 * Runs on the UI thread. Each run replaces the owner's rewarded video with a fresh one for its
 * placement. The reward data names the user by customId, so the server-to-server reward callbacks
 * can validate it.
 */
final class RewardedVideoLoadTask implements Runnable {
    final FANRewardedVideoAd owner;
    final RewardedVideoAdListener listener;

    RewardedVideoLoadTask(FANRewardedVideoAd owner, RewardedVideoAdListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void run() {
        owner.m_rewardedVideoAd = new RewardedVideoAd(AdsManager.activity, owner.m_placement);
        owner.m_rewardedVideoAd.setAdListener(listener);
        owner.m_rewardedVideoAd.setRewardData(new RewardData(owner.m_incentivizedFANInstance.customId, owner.m_incentivizedFANInstance.adsLocation));
        owner.m_rewardedVideoAd.loadAd();
    }
}
