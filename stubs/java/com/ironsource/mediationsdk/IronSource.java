// Stand-in for com.ironsource.mediationsdk.IronSource (IronSource SDK). After init with an app
// key, rewarded video and offerwall become available and interstitials load; everything shows a
// solid-colour placeholder. A banner with an empty placement fails to load. No network traffic.
package com.ironsource.mediationsdk;

import android.app.Activity;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.logger.IronSourceLogger;
import com.ironsource.mediationsdk.logger.LogListener;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.OfferwallListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

import adstandin.Placeholder;

public class IronSource {
    /** Stand-in error codes: nothing to load (no app key or placement), nothing to show. */
    static final int LOAD_FAILED = 510;
    static final int NO_ADS_TO_SHOW = 509;

    private static Activity activity;
    private static boolean initialized;
    static IronSourceSegment segment;
    static boolean consent;
    static String userId;
    public static String dynamicUserId;
    private static InterstitialListener interstitialListener;
    private static RewardedVideoListener rewardedVideoListener;
    private static OfferwallListener offerwallListener;
    private static LogListener logListener;
    private static boolean interstitialReady;

    public static void setSegment(IronSourceSegment segment) {
        IronSource.segment = segment;
    }

    public static void setConsent(boolean consent) {
        IronSource.consent = consent;
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void setRewardedVideoListener(RewardedVideoListener listener) {
        rewardedVideoListener = listener;
    }

    public static void setOfferwallListener(OfferwallListener listener) {
        offerwallListener = listener;
    }

    public static void setLogListener(LogListener listener) {
        logListener = listener;
    }

    public static void setUserId(String userId) {
        IronSource.userId = userId;
    }

    public static void setDynamicUserId(String dynamicUserId) {
        IronSource.dynamicUserId = dynamicUserId;
    }

    public static void init(Activity activity, String appKey) {
        IronSource.activity = activity;
        initialized = appKey != null && !appKey.isEmpty();
        if (logListener != null) {
            logListener.onLog(IronSourceLogger.IronSourceTag.API, "init: " + (initialized ? "ok" : "empty app key"), 1);
        }
        Placeholder.later(() -> {
            if (rewardedVideoListener != null) {
                rewardedVideoListener.onRewardedVideoAvailabilityChanged(initialized);
            }
            if (offerwallListener != null) {
                offerwallListener.onOfferwallAvailable(initialized);
            }
        });
    }

    public static void loadInterstitial() {
        Placeholder.later(() -> {
            interstitialReady = initialized;
            if (interstitialReady) {
                interstitialListener.onInterstitialAdReady();
            } else {
                interstitialListener.onInterstitialAdLoadFailed(new IronSourceError(LOAD_FAILED, "init was not called with an app key"));
            }
        });
    }

    public static void showInterstitial(String placementName) {
        if (!interstitialReady) {
            interstitialListener.onInterstitialAdShowFailed(new IronSourceError(NO_ADS_TO_SHOW, "no interstitial loaded"));
            return;
        }
        interstitialReady = false;
        Placeholder.present(activity, Placeholder.INTERSTITIAL, () -> {
            interstitialListener.onInterstitialAdOpened();
            interstitialListener.onInterstitialAdShowSucceeded();
        }, interstitialListener::onInterstitialAdClosed);
    }

    /**
     * Stays true after every show here, while the real SDK's availability follows whether a video
     * is actually loaded.
     */
    public static boolean isRewardedVideoAvailable() {
        return initialized;
    }

    /** No placement is capped: the stand-in has no capping rules. */
    public static boolean isRewardedVideoPlacementCapped(String placementName) {
        return false;
    }

    /**
     * Here the callbacks always come as ended, rewarded, closed; the real SDK may deliver the
     * reward before or after the close callback.
     */
    public static void showRewardedVideo(String placementName) {
        if (!initialized) {
            rewardedVideoListener.onRewardedVideoAdShowFailed(new IronSourceError(NO_ADS_TO_SHOW, "no rewarded video available"));
            return;
        }
        Placeholder.present(activity, Placeholder.REWARDED, () -> {
            rewardedVideoListener.onRewardedVideoAdOpened();
            rewardedVideoListener.onRewardedVideoAdStarted();
        }, () -> {
            rewardedVideoListener.onRewardedVideoAdEnded();
            rewardedVideoListener.onRewardedVideoAdRewarded(new Placement(placementName));
            rewardedVideoListener.onRewardedVideoAdClosed();
        });
    }

    public static boolean isOfferwallAvailable() {
        return initialized;
    }

    public static void showOfferwall(String placementName) {
        if (!initialized) {
            offerwallListener.onOfferwallShowFailed(new IronSourceError(NO_ADS_TO_SHOW, "no offerwall available"));
            return;
        }
        Placeholder.present(activity, Placeholder.INTERSTITIAL, offerwallListener::onOfferwallOpened,
                offerwallListener::onOfferwallClosed);
    }

    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity, size);
    }

    public static void loadBanner(IronSourceBannerLayout banner, String placementName) {
        Placeholder.later(() -> {
            if (placementName == null || placementName.isEmpty()) {
                banner.listener.onBannerAdLoadFailed(new IronSourceError(LOAD_FAILED, "empty placement name"));
                return;
            }
            Placeholder.fill(banner, banner.size.width, banner.size.height, Placeholder.BANNER);
            banner.listener.onBannerAdLoaded();
        });
    }

    /**
     * Only clears the layout's child views here, so the same layout can be loaded again; the real
     * SDK destroys the layout, and a new banner must be created.
     */
    public static void destroyBanner(IronSourceBannerLayout banner) {
        banner.removeAllViews();
    }
}
