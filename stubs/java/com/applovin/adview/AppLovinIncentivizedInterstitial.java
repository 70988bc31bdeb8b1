// Stand-in for com.applovin.adview.AppLovinIncentivizedInterstitial (AppLovin SDK): preloads a
// placeholder ad for its zone (fails for an empty zone) and plays it full screen; watching it to
// the end verifies the reward.
package com.applovin.adview;

import android.content.Context;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;

import java.util.Collections;

import adstandin.Placeholder;

/**
 * Keeps the ad from preload for a single show, clearing it first; the display and click listeners
 * are ignored, and playback always ends at 100 percent, fully watched, where the SDK reports real
 * viewing.
 */
public class AppLovinIncentivizedInterstitial {
    private final String zoneId;
    private final AppLovinSdk sdk;
    private AppLovinAd ad;
    String userIdentifier;

    private AppLovinIncentivizedInterstitial(String zoneId, AppLovinSdk sdk) {
        this.zoneId = zoneId;
        this.sdk = sdk;
    }

    public static AppLovinIncentivizedInterstitial create(String zoneId, AppLovinSdk sdk) {
        return new AppLovinIncentivizedInterstitial(zoneId, sdk);
    }

    public void preload(AppLovinAdLoadListener listener) {
        sdk.getAdService().loadNextAdForZoneId(zoneId, new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd received) {
                ad = received;
                listener.adReceived(received);
            }

            @Override
            public void failedToReceiveAd(int errorCode) {
                listener.failedToReceiveAd(errorCode);
            }
        });
    }

    public void setUserIdentifier(String userIdentifier) {
        this.userIdentifier = userIdentifier;
    }

    /** Without a preloaded ad, nothing is shown and the user counts as having declined. */
    public void show(Context context, AppLovinAdRewardListener rewardListener, AppLovinAdVideoPlaybackListener videoListener,
            AppLovinAdDisplayListener displayListener, AppLovinAdClickListener clickListener) {
        AppLovinAd shown = ad;
        ad = null;
        if (shown == null) {
            rewardListener.userDeclinedToViewAd(null);
            return;
        }
        Placeholder.present(context, Placeholder.REWARDED, () -> videoListener.videoPlaybackBegan(shown), () -> {
            rewardListener.userRewardVerified(shown, Collections.singletonMap("user_id", userIdentifier));
            videoListener.videoPlaybackEnded(shown, 100, true);
        });
    }
}
