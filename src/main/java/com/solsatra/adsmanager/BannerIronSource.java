/*
 * Maps IronSource banner callbacks to native events through IronSourceAds.NotifyEvent. Static
 * load, show, move and hide calls post tasks on AdsManager.view to do the view work on the UI
 * thread. Banner state lives in static fields that those tasks share. The event codes used are 0
 * loaded, 2 error, 3 clicked and 4 finished, per the log lines beside them.
 */
package com.solsatra.adsmanager;

import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;

class BannerIronSource implements BannerListener {
    /**
     * Null means no banner; ShowBanner and ChangeBanner check it before posting.
     */
    static IronSourceBannerLayout banner;
    static RelativeLayout layout;
    static FrameLayout frameLayout;

    // Banner loaded callback
    @Override
    public void onBannerAdLoaded() {
        JavaUtils.AdsManagerLogInfo("BannerIronSource.java", "onBannerAdLoaded", "Notify Event ADS_LOADED");
        // The third argument is the event code and the fourth an error code, here 0 for none.
        IronSourceAds.NotifyEvent(0, "", 0, 0, 0, "", "");
    }

    // Banner load failure callback
    @Override
    public void onBannerAdLoadFailed(IronSourceError error) {
        JavaUtils.AdsManagerLogError("BannerIronSource.java", "onBannerAdLoadFailed", "Banner load failed (" + error.getErrorCode() + ") : " + error.getErrorMessage());
        JavaUtils.AdsManagerLogInfo("BannerIronSource.java", "onBannerAdLoadFailed", "Notify Event ADS_ERROR");
        // Event 2 with the SDK's own error code in the fourth argument.
        IronSourceAds.NotifyEvent(0, "", 2, error.getErrorCode(), 0, "", "");
    }

    // Banner clicked callback
    @Override
    public void onBannerAdClicked() {
        JavaUtils.AdsManagerLogInfo("BannerIronSource.java", "onBannerAdClicked", "Notify Event ADS_CLICKED");
        IronSourceAds.NotifyEvent(0, "", 3, 0, 0, "", "");
    }

    public static void ShowBanner(String sdkLocation, String adsLocation) {
        JavaUtils.AdsManagerLog("BannerIronSource.java", "ShowBanner", " sdkLocation = (" + sdkLocation + "), adsLocation = (" + adsLocation + ")");
        if (banner != null) {
            AdsManager.view.post(new BannerShowTask());
            return;
        }
        JavaUtils.AdsManagerLogInfo("BannerIronSource.java", "ShowBanner", "Notify Event ADS_ERROR");
        // Showing without a banner reports error event 2 with error code 0 instead of posting a
        // task.
        IronSourceAds.NotifyEvent(0, "", 2, 0, 0, "", "");
    }

    public static void ChangeBanner(int n_left_margin, int n_top_margin, int anchor) {
        JavaUtils.AdsManagerLogInfo("BannerIronSource.java", "ChangeBanner", String.format("pos_x = (%d), pos_y = (%d), anchor = (%d)", n_left_margin, n_top_margin, anchor));
        JavaUtils.SetBannerPositionAndAnchor(n_left_margin, n_top_margin, anchor);
        if (banner != null) {
            // The new position is stored even without a banner, so a later show can apply it.
            AdsManager.view.post(new BannerPeekTask());
        }
    }

    public static void LoadBanner(String sdk_location, String ads_location) {
        JavaUtils.AdsManagerLog("BannerIronSource.java", "LoadBanner", " sdkLocation = (" + sdk_location + "), adsLocation = (" + ads_location + ")");
        AdsManager.view.post(new BannerLoadTask(sdk_location));
    }

    public static void HideBanner() {
        // Unlike ShowBanner, hiding doesn't check for a banner: the destroy task is posted and
        // event 4 is reported even when none exists.
        AdsManager.view.post(new BannerDestroyTask());
        JavaUtils.AdsManagerLog("BannerIronSource.java", "HideBanner", "Notify Event ADS_FINISHED");
        IronSourceAds.NotifyEvent(0, "", 4, "");
    }
}
