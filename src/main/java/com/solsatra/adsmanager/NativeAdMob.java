/*
 * Drives one AdMob native content ad through static state that is shared with NativeAdMobListener
 * and the posted tasks. LoadNative posts a load, and the listener stores the result in contentAd.
 * ShowNative posts a show task, and ShowContentAdView builds a RelativeLayout from the template
 * views in JavaUtils and attaches it. HideNative and DistroyNative take the ad down again. Public
 * entry points only set flags and post Runnables to AdsManager.view, so all view work runs on the
 * UI thread in the order it was posted. The hidden and shown flags connect these steps: hidden
 * makes the listener drop late loads and makes ShowNative skip its post, and shown decides which
 * event HideNativeTask reports.
 */
package com.solsatra.adsmanager;

import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;

import java.util.List;

class NativeAdMob {
    /**
     * Set by ShowContentAdView and cleared by DistroyNative. ChangeNativeTask and LoadNative check
     * it for null to tell whether an ad is on screen.
     */
    public static RelativeLayout adContainer = null;
    /**
     * Filled by NativeAdMobListener when a load succeeds, and released and cleared by
     * DistroyNative.
     */
    public static NativeContentAd contentAd = null;
    public static NativeAdMobListener listener;
    /**
     * Set at once, on the caller's thread, by HideNative, and cleared at the end of LoadNative. It
     * decides whether the listener keeps a loaded ad and whether ShowNative posts its task.
     */
    public static boolean hidden = false;
    /**
     * True from NativeAdLoadTask until DistroyNative or HideNativeTask clears it. HideNativeTask
     * sends events only while it is set.
     */
    static boolean active = false;
    /**
     * Set by ShowNative even when no show is posted. HideNativeTask reads it to choose between the
     * finished event and the error event.
     */
    static boolean shown = false;
    public static String location = "";

    public static void ChangeNative(final int pos_x, final int pos_y) {
        if (AdsManager.view != null) {
            // request ui thread
            AdsManager.view.post(new ChangeNativeTask(pos_x, pos_y));
        }
    }

    /**
     * Each release is null-checked, so this can run with nothing loaded. removeAllViews detaches
     * the shared template views and the close button, so a later show can add them to a new
     * container.
     */
    public static void DistroyNative() {
        if (AdsManager.view != null)
            AdsManager.view.removeView(adContainer);

        if (adContainer != null) {
            adContainer.removeAllViews();
            adContainer = null;
        }

        if (contentAd != null) {
            contentAd.destroy();
            contentAd = null;
        }

        active = false;
    }

    /**
     * hidden is set before the post, so a load that completes before the task runs is dropped by
     * the listener.
     */
    public static void HideNative() {
        hidden = true;
        JavaUtils.AdsManagerLog("NativeAdMob.java", "HideNative", "");

        if (AdsManager.view != null) {
            AdsManager.view.post(new HideNativeTask());
        }
    }

    /**
     * An existing container is hidden first. That hide is posted before the load, so it runs first
     * on the UI thread, with the shown ad's flags and location; the load task then sets them for the
     * new ad.
     */
    public static void LoadNative(String sdkLocation, String loc) {
        JavaUtils.AdsManagerLogInfo("NativeAdMob.java", "LoadNative", "sdkLocation = (" + sdkLocation + ")");

        if (AdsManager.view != null) {
            if (adContainer != null) {
                HideNative();
            }

            listener = new NativeAdMobListener();
            // the ad is loaded on the UI thread
            AdsManager.view.post(new NativeAdLoadTask(sdkLocation, loc));

            // Cleared last, after any HideNative call above has set it, so the new ad's
            // onContentAdLoaded keeps the ad and ShowNative can post again.
            hidden = false;
        }
    }

    /**
     * Adds and attaches views, so it must run on the UI thread. It does nothing until a content ad
     * has been stored.
     */
    public static void ShowContentAdView() {

        JavaUtils.AdsManagerLogInfo("NativeAdMob.java", "ShowContentAdView", "");

        if (contentAd != null) {
            adContainer = new RelativeLayout(AdsManager.activity);

            adContainer.setLayoutParams(JavaUtils.nativeLayoutParams);
            if (JavaUtils.nativeCloseEnabled) {
                JavaUtils.AdsManagerLogInfo("NativeAdMob.java ", "ShowContentAdView", " hasCloseButton");

                // The RelativeLayout.LayoutParams constructor chosen here copies only width and
                // height. The margins are therefore copied by hand when the old params carry them.
                // The button is pinned to the top left.
                ViewGroup.LayoutParams templeLayoutParams = JavaUtils.closeButton.getLayoutParams();
                RelativeLayout.LayoutParams newLayoutParams = new RelativeLayout.LayoutParams(templeLayoutParams);
                newLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                newLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

                if (templeLayoutParams instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) templeLayoutParams;
                    newLayoutParams.setMargins(p.leftMargin, p.topMargin, p.rightMargin, p.bottomMargin);
                }
                // The button is detached from its previous parent first, because addView throws
                // IllegalStateException for a view that still has a parent.
                JavaUtils.RemoveViewFromParent(JavaUtils.closeButton);
                adContainer.addView(JavaUtils.closeButton, newLayoutParams);
                JavaUtils.closeButton.setOnClickListener(new CloseAdClickListener());
            }

            // JavaUtils.nativeAdView must be a NativeContentAdView, or this cast throws
            // ClassCastException.
            NativeContentAdView adView = (NativeContentAdView) JavaUtils.nativeAdView;

            // Each asset is bound only when the ad supplies it and the template has the matching
            // view. A missing asset leaves that template view as it was.
            if (contentAd.getCallToAction() != null && JavaUtils.nativeCallToActionButton != null) {
                Button callToActionButton = JavaUtils.nativeCallToActionButton;
                callToActionButton.setText(contentAd.getCallToAction());
                adView.setCallToActionView(callToActionButton);
            }

            if (contentAd.getBody() != null && JavaUtils.nativeBodyView != null) {
                TextView bodyView = JavaUtils.nativeBodyView;
                bodyView.setText(contentAd.getBody());
                adView.setBodyView(bodyView);
            }

            if (contentAd.getHeadline() != null && JavaUtils.nativeTitleView != null) {
                TextView headlineView = JavaUtils.nativeTitleView;
                headlineView.setText(contentAd.getHeadline());
                adView.setHeadlineView(headlineView);
            }

            if (contentAd.getLogo() != null && JavaUtils.nativeIconView != null) {
                ImageView iconView = JavaUtils.nativeIconView;
                iconView.setImageDrawable(contentAd.getLogo().getDrawable());
                adView.setLogoView(iconView);
            }

            // the media view is used as an ImageView here
            if (contentAd.getImages() != null && JavaUtils.nativeMediaView != null) {
                // Only the first image is used. An empty list leaves the media view's drawable
                // unchanged, but the view is still registered as the image view.
                List<NativeAd.Image> images = contentAd.getImages();
                if (images != null && images.size() > 0)
                    ((ImageView) JavaUtils.nativeMediaView).setImageDrawable(images.get(0).getDrawable());

                adView.setImageView(JavaUtils.nativeMediaView);
            }

            if (contentAd.getAdvertiser() != null && JavaUtils.nativeSocialContextView != null) {
                TextView advertiserView = JavaUtils.nativeSocialContextView;
                advertiserView.setText(contentAd.getAdvertiser());
                adView.setAdvertiserView(advertiserView);
            }
            // The ad is attached only after every asset view has been registered on adView.
            adView.setNativeAd(contentAd);
            adContainer.addView(adView);
            // The close button was added first, so it is raised back above the ad view.
            if (JavaUtils.nativeCloseEnabled)
                JavaUtils.closeButton.bringToFront();
            // The container goes into AdsManager.view, the same view used to post the tasks.
            AdsManager.view.addView(adContainer);

            AdMob.NotifyEvent(2, 1, 0, location);

            JavaUtils.AdsManagerLogInfo("NativeAdMob.java", "ShowContentAdView", "Notify Event ADS_VIEW");
        }
    }

    /**
     * shown is set before the hidden check. While hidden is true nothing is posted, so the ad
     * stays off screen until LoadNative clears the flag.
     */
    public static void ShowNative(int size_x, int size_y, int pos_x, int pos_y, String layout) {

        JavaUtils.AdsManagerLogInfo("NativeAdMob.java", "ShowNative", "size_x = (" + size_x + "), size_y = (" + size_y + "), pos_x = (" + pos_x + "), pos_y =("
                + pos_y + "), layout = (" + layout + ")");

        if (AdsManager.view != null) {
            shown = true;
            if (!hidden) {
                AdsManager.view.post(new ShowNativeTask(size_x, size_y, pos_x, pos_y, layout));
            }
        }
    }
}
