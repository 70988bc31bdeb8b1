// Stand-in for com.facebook.ads.S2SRewardedVideoAdListener (Audience Network SDK): told whether the server validated the reward.
package com.facebook.ads;

public interface S2SRewardedVideoAdListener extends RewardedVideoAdListener {
    void onRewardServerFailed();

    void onRewardServerSuccess();
}
