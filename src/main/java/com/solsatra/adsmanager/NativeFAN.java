/*
 * Drives one Facebook Audience Network native ad through static state that is shared with the
 * posted tasks. LoadNative stores the location and posts LoadFanNativeTask. The six-argument
 * ShowNative posts ShowFanNativeTask, which applies the template settings and then calls the
 * no-argument ShowNative on the UI thread. That method fills the template views in JavaUtils,
 * registers them with the ad and attaches a RelativeLayout to AdsManager.layout. HideNative and
 * ChangeNative also just post Runnables. DistroyNative releases the container and the ad.
 */
package com.solsatra.adsmanager;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;

class NativeFAN {
    public static NativeAd nativeAd = null;
    public static RelativeLayout adContainer = null;
    /**
     * Set only by ShowFanNativeTask, after the settings step succeeds.
     */
    static boolean shown = false;
    public static String location = "";

    public static void ChangeNative(final int pos_x, final int pos_y) {
        if (AdsManager.view != null) {
            // request ui thread
            AdsManager.view.post(new NativePositionRunnable(pos_x, pos_y));
        }
    }

    /**
     * Each release is null-checked. removeAllViews detaches the shared template view and the close
     * button, so they can be added to the next container.
     */
    public static void DistroyNative() {
        // releases all the resources used for the NativeAd.
        if (adContainer != null) {
            JavaUtils.RemoveViewFromParent(adContainer);
            adContainer.removeAllViews();
            adContainer = null;
        }
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
    }

    public static void HideNative() {

        if (AdsManager.view != null) {
            AdsManager.view.post(new HideNativeRunnable());
        }
    }

    public static void LoadNative(String sdkLocation, String loc) {
        // location is stored before the view check, so it changes even when no load is posted, and
        // FAN events read it later.
        location = loc;
        JavaUtils.AdsManagerLogInfo("NativeFAN.java", "LoadNative ", "sdkLOcation = (" + sdkLocation + ")");

        if (AdsManager.view != null) {
            // The hide is posted before the load, so it runs first on the UI thread and removes
            // the old ad before the new one is requested.
            if (adContainer != null) {
                HideNative();
            }

            AdsManager.view.post(new LoadFanNativeTask(sdkLocation));
        }
    }

    /**
     * fontPath is forwarded to JavaUtils.SetNativeSettings as the font path.
     */
    public static void ShowNative(int size_x, int size_y, int pos_x, int pos_y, String layout,
            String fontPath) {
        if (AdsManager.view != null) {
            AdsManager.view.post(new ShowFanNativeTask(size_x, size_y, pos_x, pos_y, layout, fontPath));
        }
    }

    /**
     * Must run on the UI thread. It does nothing when no ad has been loaded.
     */
    public static void ShowNative() {
        JavaUtils.AdsManagerLogInfo("NativeFAN.java", "ShowNative", "");

        if (nativeAd != null) {
            adContainer = new RelativeLayout(AdsManager.activity);

            adContainer.setLayoutParams(JavaUtils.nativeLayoutParams);
            // The template view is added before the close button, so the button draws above it.
            adContainer.addView(JavaUtils.nativeAdView);

            if (JavaUtils.nativeCloseEnabled) {
                JavaUtils.AdsManagerLogInfo("NativeFAN.java", "ShowNative", "hasCloseButton");
                // The margins are copied by hand, because this constructor copies only width and
                // height. Unlike the AdMob version, the button is pinned to the top right.
                ViewGroup.LayoutParams templeLayoutParams = JavaUtils.closeButton.getLayoutParams();
                RelativeLayout.LayoutParams newLayoutParams = new RelativeLayout.LayoutParams(templeLayoutParams);
                newLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                newLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

                if (templeLayoutParams instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) templeLayoutParams;
                    newLayoutParams.setMargins(p.leftMargin, p.topMargin, p.rightMargin, p.bottomMargin);
                }

                JavaUtils.RemoveViewFromParent(JavaUtils.closeButton);
                adContainer.addView(JavaUtils.closeButton, newLayoutParams);
                JavaUtils.closeButton.setOnClickListener(new NativeCloseClickListener());
            }

            if (nativeAd.getAdCallToAction() != null && JavaUtils.nativeCallToActionButton != null)
                JavaUtils.nativeCallToActionButton.setText(nativeAd.getAdCallToAction());

            if (nativeAd.getAdHeadline() != null && JavaUtils.nativeTitleView != null)
                JavaUtils.nativeTitleView.setText(nativeAd.getAdHeadline());

            if (nativeAd.getAdBodyText() != null && JavaUtils.nativeBodyView != null)
                JavaUtils.nativeBodyView.setText(nativeAd.getAdBodyText());

            // With a cover image, the template view is registered together with the media view. If
            // an icon is also present, the ad is registered again below with the icon view added.
            if (nativeAd.getAdCoverImage() != null && JavaUtils.nativeMediaView != null) {
                MediaView mediaView = (MediaView) JavaUtils.nativeMediaView;
                nativeAd.registerViewForInteraction(JavaUtils.nativeAdView, mediaView);
            }

            if (nativeAd.getAdSocialContext() != null && JavaUtils.nativeSocialContextView != null)
                JavaUtils.nativeSocialContextView.setText(nativeAd.getAdSocialContext());

            if (nativeAd.getAdIcon() != null && JavaUtils.nativeIconView != null && JavaUtils.nativeMediaView != null) {
                MediaView mediaView = (MediaView) JavaUtils.nativeMediaView;
                nativeAd.registerViewForInteraction(JavaUtils.nativeAdView, mediaView, JavaUtils.nativeIconView);
            }

            // The container is cleared before the AdChoices view is inserted at index 0, so
            // repeated shows leave one AdChoices view.
            if (JavaUtils.nativeSmallIconView != null) {
                JavaUtils.nativeSmallIconView.removeAllViews();
                AdChoicesView adChoisesView = new AdChoicesView(AdsManager.activity, nativeAd, true);
                JavaUtils.nativeSmallIconView.addView(adChoisesView, 0);
            }

            // Attached to AdsManager.layout rather than to AdsManager.view, which NativeAdMob
            // uses.
            AdsManager.layout.addView(adContainer);

            JavaUtils.AdsManagerLog("NativeFAN.java ", "ShowNative", " Notify Event ADS_VIEW");
            FAN.NotifyEvent(2, 1, location);
        }
    }
}
