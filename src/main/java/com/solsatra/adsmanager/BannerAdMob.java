/*
 * Manages a single AdMob banner held in the static adView. Each view change is posted to the UI
 * thread through AdsManager.view. Show, change and hide act only while adView is set. LoadBanner
 * always posts a creation runnable for the given ad unit.
 */
package com.solsatra.adsmanager;

import android.view.View;

import com.google.android.gms.ads.AdView;

class BannerAdMob {
    /**
     * Shared with the posted runnables; null means no banner exists, which turns show and hide
     * into no-ops.
     */
    public static AdView adView;

    public static void ShowBanner() {
        if (adView != null) {
            JavaUtils.AdsManagerLogInfo("BannerAdMob.java", "ShowBanner", "");
            AdsManager.view.post(new AdMobShowBannerRunnable());
        }
    }

    public static void ChangeBanner(int n_left_margin, int n_top_margin, int anchor) {
        JavaUtils.AdsManagerLogInfo("BannerAdMob.java", "ChangeBanner", String.format("pos_x = (%d), pos_y = (%d), anchor = (%d)", n_left_margin, n_top_margin, anchor));
        // The position is saved even with no banner, so a banner created later can use it.
        JavaUtils.SetBannerPositionAndAnchor(n_left_margin, n_top_margin, anchor);
        if (adView != null) {
            AdsManager.view.post(new AdMobUpdateBannerLayoutRunnable());
        }
    }

    public static void LoadBanner(String sdkLocation) {
        JavaUtils.AdsManagerLogInfo("BannerAdMob.java", "LoadBanner", "sdkLocation = (" + sdkLocation + ")");
        AdsManager.view.post(new AdMobCreateBannerRunnable(sdkLocation));
    }

    public static void HideBanner() {
        JavaUtils.AdsManagerLogInfo("BannerAdMob.java", "HideBanner", "");
        if (adView != null) {
            // Destruction is only posted, but event 4 (ADS_FINISHED) is sent right away, before
            // the view is actually gone.
            AdsManager.view.post(new AdMobDestroyBannerRunnable());
            JavaUtils.AdsManagerLog("BannerAdMob.java ", " HideBanner ", "Notify Event ADS_FINISHED");
            AdMob.NotifyEvent(0, 4);
        }
    }

    /**
     * Hides the view (View.GONE) before destroying it. Clearing the field makes later show,
     * change and hide calls no-ops. It touches a view, so run it on the UI thread.
     */
    public static void DistroyBanner() {
        if (adView != null) {
            adView.setVisibility(View.GONE);
            adView.destroy();
            adView = null;
        }
    }
}
