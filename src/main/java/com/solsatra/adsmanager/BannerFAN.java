/*
 * Manages a single Facebook Audience Network banner in the static adView. Each view change is
 * posted to the UI thread through AdsManager.view. Show, change and hide act only while adView is
 * set. LoadBanner always posts a creation runnable for the given placement.
 */
package com.solsatra.adsmanager;

import android.view.View;

import com.facebook.ads.AdView;

class BannerFAN {
    /**
     * Null means no banner; the posted runnables and DistroyBanner read and clear it.
     */
    public static AdView adView;

    public static void ShowBanner() {
        if (adView != null) {
            // With no banner nothing is posted and no event is sent.
            AdsManager.view.post(new FANShowBannerRunnable());
        }
    }

    public static void ChangeBanner(int n_left_margin, int n_top_margin, int anchor) {
        JavaUtils.AdsManagerLogInfo("BannerFAN.java", "ChangeBanner", String.format("pos_x = (%d), pos_y = (%d), anchor = (%d)", n_left_margin, n_top_margin, anchor));
        // Saved before the null check so a banner made later still uses the latest position.
        JavaUtils.SetBannerPositionAndAnchor(n_left_margin, n_top_margin, anchor);
        if (adView != null) {
            AdsManager.view.post(new FANUpdateBannerLayoutRunnable());
        }
    }

    public static void HideBanner() {
        JavaUtils.AdsManagerLogInfo("BannerFAN.java", "HideBanner", "");
        if (adView != null) {
            AdsManager.view.post(new FANDestroyBannerRunnable());
            JavaUtils.AdsManagerLog("BannerFAN.java", "HideBanner", "Notify Event ADS_FINISHED");
            // Event 4 (ADS_FINISHED) is sent as soon as destruction is posted, before it runs.
            FAN.NotifyEvent(0, 4);
        }
    }

    /**
     * Sets the view to GONE before destroy. It then clears the field so later calls skip the
     * banner. Touches a view, so run it on the UI thread.
     */
    public static void DistroyBanner() {
        if (adView != null) {
            adView.setVisibility(View.GONE);
            adView.destroy();
            adView = null;
        }
    }

    public static void LoadBanner(String sdkLocation) {
        JavaUtils.AdsManagerLogInfo("BannerFAN.java", "LoadBanner ", "sdkLocation = (" + sdkLocation + ")");
        AdsManager.view.post(new FANCreateBannerRunnable(sdkLocation));
    }
}
