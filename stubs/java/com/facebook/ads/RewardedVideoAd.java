// Stand-in for com.facebook.ads.RewardedVideoAd (Audience Network SDK): loads a placeholder video (fails when the placement id is empty); watching it to the end completes it, and the reward is validated when reward data was set.
package com.facebook.ads;

import android.content.Context;

import adstandin.Placeholder;

/**
 * No server is asked: an S2S listener hears success only when the reward data has a non-empty user
 * id and failure otherwise, and the currency is never read.
 */
public class RewardedVideoAd implements Ad {
    private final Context context;
    private final String placementId;
    private RewardedVideoAdListener adListener;
    private RewardData rewardData;
    private boolean loaded;

    public RewardedVideoAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setAdListener(RewardedVideoAdListener adListener) {
        this.adListener = adListener;
    }

    public void setRewardData(RewardData rewardData) {
        this.rewardData = rewardData;
    }

    public void loadAd() {
        Placeholder.later(() -> {
            loaded = placementId != null && !placementId.isEmpty();
            if (loaded) {
                adListener.onAdLoaded(this);
            } else {
                adListener.onError(this, AdError.emptyPlacement());
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        Placeholder.present(context, Placeholder.REWARDED, () -> adListener.onLoggingImpression(this), () -> {
            adListener.onRewardedVideoCompleted();
            if (adListener instanceof S2SRewardedVideoAdListener) {
                S2SRewardedVideoAdListener s2s = (S2SRewardedVideoAdListener) adListener;
                if (rewardData != null && rewardData.userId != null && !rewardData.userId.isEmpty()) {
                    s2s.onRewardServerSuccess();
                } else {
                    s2s.onRewardServerFailed();
                }
            }
            adListener.onRewardedVideoClosed();
        });
        return true;
    }
}
