// Stand-in for com.facebook.ads.RewardedVideoAdListener (Audience Network SDK).
package com.facebook.ads;

public interface RewardedVideoAdListener extends AdListener {
    void onRewardedVideoCompleted();

    void onRewardedVideoClosed();
}
