/*
 * Holds shared screen and layout state for ad views. Init measures the display, decides between
 * phone and tablet, and computes a scale factor, then builds the banner and native layout params.
 * SetBannerPositionAndAnchor stores the banner size, anchor and offsets in static fields, and
 * SetupLayoutParams turns them into RelativeLayout params. ApplyCorrection scales a banner view
 * and shifts it back against its anchor edge. SetNativeSettings inflates a named layout and looks
 * up optional child views by id. All state is static, so Init should run once the activity exists
 * and before the params are used.
 */
package com.solsatra.adsmanager;

import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solsatra.android.GAND.GloftDA001.R;

class JavaUtils {
    /**
     * Selects the phone banner size (320x50) over the tablet size (728x90) in
     * SetupBannerDimensions; set by Init.
     */
    static boolean isPhoneSized = true;

    static Button closeButton;
    static Button nativeCallToActionButton;
    static FrameLayout nativeSmallIconView;
    static ImageView nativeIconView;
    static RelativeLayout.LayoutParams nativeLayoutParams;
    static TextView nativeBodyView;
    static TextView nativeSocialContextView;
    static TextView nativeTitleView;
    static View nativeAdView;
    static View nativeMediaView;
    static ViewGroup.LayoutParams bannerLayoutParams;

    /**
     * True only when the inflated layout really contains a close button.
     */
    static boolean nativeCloseEnabled;

    /**
     * Anchor code from 0 to 8. Code 3 means bottom center in SetupLayoutParams, which also falls
     * back to it for unknown codes.
     */
    static int bannerAnchor = 3;
    /**
     * Pixel sizes. A value of 0 means not computed yet, which GetBannerHeight and GetBannerWidth
     * use to compute the sizes on first use.
     */
    static int bannerHeight;
    static int bannerOffsetX;
    static int bannerOffsetY;
    static int nativeHeight;
    static int nativeWidth;
    static int nativeX;
    static int nativeY;
    static int screenDpi = DisplayMetrics.DENSITY_DEFAULT;
    static int screenHeight;
    static int screenWidth;
    static int bannerWidth;

    /**
     * Pixels per dp from the display metrics, used to size banners.
     */
    static float density = 1.0f;
    /**
     * Ratio of the configuration's dp size to the physical size in dp; it stays 1.0 until Init
     * measures it.
     */
    static float scale = 1.0f;
    static float screenHeightDp = 1.0f;
    static float screenWidthDp = 1.0f;

    static String layoutName;

    static Typeface customTypeface;

    static native void AdsManagerLog(String className, String methodName, String message);

    static native void AdsManagerLogError(String className, String methodName, String message);

    static native void AdsManagerLogInfo(String className, String methodName, String message);

    static native void AdsManagerLogWarning(String className, String methodName, String message);

    /**
     * Scales the banner by scale and moves it so the shrunken view still touches its anchor edges.
     * Scaling keeps the center fixed and leaves a gap of (1 - scale) * size / 2 on each side; the
     * translation closes that gap toward the anchor. Example: bannerHeight 100 and scale 0.8 give
     * offsetY 10, so anchor 3 (bottom) moves down by 10 and anchor 2 (top) moves up by 10.
     */
    static void ApplyCorrection(View adView) {
        // Below API 23 the view keeps its size and position.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        adView.setScaleX(scale);
        adView.setScaleY(scale);

        // Rest of anchor correction
        float offsetX = ((1 - scale) * bannerWidth) / 2;
        float offsetY = ((1 - scale) * bannerHeight) / 2;

        // Anchor 8 (center) needs no shift. An unknown anchor keeps whatever scale-free
        // translation the view already had.
        switch (bannerAnchor) {
            case 3:
                adView.setTranslationX(0);
                adView.setTranslationY(offsetY);
                break;

            case 2:
                adView.setTranslationX(0);
                adView.setTranslationY(-offsetY);
                break;

            case 5:
                adView.setTranslationX(offsetX);
                adView.setTranslationY(offsetY);
                break;

            case 4:
                adView.setTranslationX(-offsetX);
                adView.setTranslationY(offsetY);
                break;

            case 1:
                adView.setTranslationX(offsetX);
                adView.setTranslationY(-offsetY);
                break;

            case 0:
                adView.setTranslationX(-offsetX);
                adView.setTranslationY(-offsetY);
                break;

            case 6:
                adView.setTranslationX(offsetX);
                adView.setTranslationY(0);
                break;

            case 7:
                adView.setTranslationX(-offsetX);
                adView.setTranslationY(0);
                break;

            case 8:
                adView.setTranslationX(0);
                adView.setTranslationY(0);
                break;

        }
    }

    /**
     * Rebuilds the params right away so the new position takes effect the next time they are used.
     */
    static void ChangeNativePosition(int x, int y) {
        nativeX = x;
        nativeY = y;

        SetupNativeLayoutParams();
    }

    /**
     * Multiplies before dividing, so integer truncation happens only once: 50 dp at 480 dpi gives
     * 50 * 480 / 160 = 150 px.
     */
    static int DipToPx(int dp) {
        return dp * screenDpi / DisplayMetrics.DENSITY_DEFAULT;
    }

    /**
     * Computes the banner sizes on first use if neither Init nor SetupLayoutParams has done it
     * yet.
     */
    static int GetBannerHeight() {
        if(bannerHeight == 0)
            JavaUtils.SetupBannerDimensions();
        return bannerHeight;
    }

    static int GetBannerWidth() {
        if(bannerWidth == 0)
            JavaUtils.SetupBannerDimensions();
        return bannerWidth;
    }

    /**
     * Without an activity the display fields keep their defaults, and only the layout params are
     * rebuilt.
     */
    static void Init() {
        if (AdsManager.activity != null) {
            Display display = AdsManager.activity.getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            density = outMetrics.density;
            screenDpi = outMetrics.densityDpi;

            // getRealSize gives the full panel including the system bars; older versions fall back
            // to the app's display size.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                Point point = new Point();
                display.getRealSize(point);
                screenWidth = point.x;
                screenHeight = point.y;
            } else {
                screenWidth = display.getWidth();
                screenHeight = display.getHeight();
            }
            float screenWidthIn = (float) screenWidth / outMetrics.xdpi;
            float screenHeightIn = (float) screenHeight / outMetrics.ydpi;
            // This is the squared diagonal in inches, so the limit 48 means a diagonal under about
            // 6.93 inches. Example: 3 by 6 inches gives 9 + 36 = 45, which counts as a phone.
            float actualDiagonal = screenWidthIn * screenWidthIn + screenHeightIn * screenHeightIn;
            isPhoneSized = actualDiagonal < 48;

            // Converts the physical size to dp at the 160 dpi baseline, independent of the
            // reported density.
            screenWidthDp = screenWidthIn * DisplayMetrics.DENSITY_DEFAULT;
            screenHeightDp = screenHeightIn * DisplayMetrics.DENSITY_DEFAULT;

            //Screen correction
            int orientation = AdsManager.activity.getResources().getConfiguration().orientation;
            // Uses the height in landscape and the width in portrait. Example: a configuration
            // width of 360 dp on a panel 2.5 inches wide (400 dp) gives a scale of 0.9.
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                scale = AdsManager.activity.getResources().getConfiguration().screenHeightDp / screenHeightDp;
            } else {
                scale = AdsManager.activity.getResources().getConfiguration().screenWidthDp / screenWidthDp;
            }
        }
        // Runs whether or not an activity was present, so banner and native params always exist
        // after Init.
        SetupLayoutParams();
        SetupNativeLayoutParams();
    }

    /**
     * Does nothing when the view has no parent or the parent can't remove views.
     */
    static void RemoveViewFromParent(View adView) {
        ViewParent parent = adView.getParent();
        if (parent instanceof ViewManager) {
            ViewManager viewManager = (ViewManager) parent;
            viewManager.removeView(adView);
        }
    }

    /**
     * customTypeface is not cleared here, so a font loaded earlier stays in effect.
     */
    static void ResetNativeSettings() {
        nativeX = 0;
        nativeY = 0;
        nativeWidth = 0;
        nativeHeight = 0;

        layoutName = "";
        nativeIconView = null;
        nativeSmallIconView = null;
        nativeTitleView = null;
        nativeBodyView = null;
        nativeSocialContextView = null;
        nativeCallToActionButton = null;
        nativeMediaView = null;
        closeButton = null;
        nativeCloseEnabled = false;
    }

    /**
     * The layout params are rebuilt at once, so callers need no separate setup call.
     */
    static void SetBannerPositionAndAnchor(int x, int y, int anchor) {
        bannerOffsetX = x;
        bannerOffsetY = y;
        bannerAnchor = anchor;
        SetupLayoutParams();
    }

    /**
     * Returns false when no layout resource has the given name. By then the old views are already
     * cleared and the new size and position stored, but nativeLayoutParams is not rebuilt.
     */
    static boolean SetNativeSettings(int width, int height, int x, int y, String name, String fontPath) {
        // Clearing first stops views from a previous layout surviving when the new layout lacks
        // them.
        ResetNativeSettings();

        nativeX = x;
        nativeY = y;
        nativeWidth = width;
        nativeHeight = height;
        layoutName = name;

        // An asset path is tried first and then a file path; if both fail, the earlier typeface
        // stays.
        if (!"".equals(fontPath)) {
            try {
                customTypeface = Typeface.createFromAsset(AdsManager.activity.getResources().getAssets(), fontPath);
            } catch (Exception e) {
                JavaUtils.AdsManagerLogInfo("JavaUtils.java", "SetNativeSettings", "Custom font loading failed using createFromAsset");
                try {
                    customTypeface = Typeface.createFromFile(fontPath);
                } catch (Exception e1) {
                    JavaUtils.AdsManagerLogInfo("JavaUtils.java", "SetNativeSettings", "Custom font loading failed using createFromFile");
                }
            }
        }

        // getIdentifier returns 0 when no layout has that name, which selects the error branch.
        int layoutID = AdsManager.activity.getResources().getIdentifier(layoutName, "layout", AdsManager.activity.getPackageName());
        if (layoutID != 0) {
            // Inflated against AdsManager.view so it gets matching layout params, but not attached
            // to it.
            nativeAdView = AdsManager.activity.getLayoutInflater().inflate(layoutID, AdsManager.view, false);
            int nativeIconID = AdsManager.activity.getResources().getIdentifier("native_ad_icon", "id", AdsManager.activity.getPackageName());
            int nativeSmallIconID = AdsManager.activity.getResources().getIdentifier("native_ad_small_icon", "id", AdsManager.activity.getPackageName());
            int nativeTitleID = AdsManager.activity.getResources().getIdentifier("native_ad_title", "id", AdsManager.activity.getPackageName());
            int nativeBodyID = AdsManager.activity.getResources().getIdentifier("native_ad_body", "id", AdsManager.activity.getPackageName());
            int nativeSocialContextID = AdsManager.activity.getResources().getIdentifier("native_ad_social_context", "id", AdsManager.activity.getPackageName());
            int nativeCallToActionID = AdsManager.activity.getResources().getIdentifier("native_ad_call_to_action", "id", AdsManager.activity.getPackageName());
            int nativeMediaID = AdsManager.activity.getResources().getIdentifier("native_ad_media", "id", AdsManager.activity.getPackageName());
            int closeButtonID = AdsManager.activity.getResources().getIdentifier("close_button", "id", AdsManager.activity.getPackageName());

            // Each id is checked by name first. An id absent from the resources, or from the
            // inflated layout, leaves its field null.
            if (nativeIconID != 0) {
                nativeIconView = (ImageView) nativeAdView.findViewById(R.id.native_ad_icon);
            }
            if (nativeSmallIconID != 0) {
                nativeSmallIconView = (FrameLayout) nativeAdView.findViewById(R.id.native_ad_small_icon);
            }
            if (nativeTitleID != 0) {
                nativeTitleView = (TextView) nativeAdView.findViewById(R.id.native_ad_title);
                if (nativeTitleView != null) {
                    nativeTitleView.setTypeface(customTypeface);
                }
            }
            if (nativeBodyID != 0) {
                nativeBodyView = (TextView) nativeAdView.findViewById(R.id.native_ad_body);
                if (nativeBodyView != null) {
                    nativeBodyView.setTypeface(customTypeface);
                }
            }
            if (nativeSocialContextID != 0) {
                nativeSocialContextView = (TextView) nativeAdView.findViewById(R.id.native_ad_social_context);
            }
            if (nativeCallToActionID != 0) {
                nativeCallToActionButton = (Button) nativeAdView.findViewById(R.id.native_ad_call_to_action);
                if (nativeCallToActionButton != null) {
                    nativeCallToActionButton.setTypeface(customTypeface);
                }
            }
            if (nativeMediaID != 0) {
                nativeMediaView = nativeAdView.findViewById(R.id.native_ad_media);
            }
            if (closeButtonID != 0) {
                closeButton = (Button) nativeAdView.findViewById(R.id.close_button);
                // The close control counts as enabled only when the layout really contains it.
                if (closeButton != null) {
                    nativeCloseEnabled = true;
                }
            }

            SetupNativeLayoutParams();
            return true;
        } else {
            JavaUtils.AdsManagerLogError("JavaUtils.java", "SetNativeSetting ", String.format("Layout %s was not found. Check AdsManager_config", layoutName));
            return false;
        }
    }

    /**
     * Sizes are dp times density, truncated: at density 2.625 a phone gets 840 x 131 px.
     */
    static void SetupBannerDimensions(){
        if (isPhoneSized) {
            bannerWidth = (int) (320 * density);
            bannerHeight = (int) (50 * density);
        } else {
            bannerWidth = (int) (728 * density);
            bannerHeight = (int) (90 * density);
        }
        JavaUtils.AdsManagerLog("JavaUtils.java ", " SetupBannerDimensions ", " width=" + bannerWidth + " height=" + bannerHeight);
    }

    static void SetupLayoutParams() {
        SetupBannerDimensions();
        // These default rules are used when bannerAnchor is outside 0 to 8.
        int[] rules = {RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.ALIGN_PARENT_BOTTOM};
        switch (bannerAnchor) {
            case 3:
                rules = new int[] {RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.ALIGN_PARENT_BOTTOM};
                break;

            case 2:
                rules = new int[] {RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.CENTER_HORIZONTAL};
                break;

            case 5:
                rules = new int[] {RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.ALIGN_PARENT_BOTTOM};
                break;

            case 4:
                rules = new int[] {RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.ALIGN_PARENT_BOTTOM};
                break;

            case 1:
                rules = new int[] {RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.ALIGN_PARENT_RIGHT};
                break;

            case 0:
                rules = new int[] {RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.ALIGN_PARENT_LEFT};
                break;

            case 6:
                rules = new int[] {RelativeLayout.CENTER_VERTICAL, RelativeLayout.ALIGN_PARENT_RIGHT};
                break;

            case 7:
                rules = new int[] {RelativeLayout.CENTER_VERTICAL, RelativeLayout.ALIGN_PARENT_LEFT};
                break;

            case 8:
                rules = new int[] {RelativeLayout.CENTER_VERTICAL, RelativeLayout.CENTER_HORIZONTAL};
                break;

        }

        // Positive offsets become left or top margins, and negative ones become right or bottom
        // margins with the sign flipped. Example: offsets (-20, 15) give margins left 0, top 15,
        // right 20 and bottom 0.
        bannerLayoutParams = new RelativeLayout.LayoutParams(bannerWidth, bannerHeight);
        ((RelativeLayout.LayoutParams) bannerLayoutParams).addRule(rules[0]);
        ((RelativeLayout.LayoutParams) bannerLayoutParams).addRule(rules[1]);
        ((RelativeLayout.LayoutParams) bannerLayoutParams).setMargins(bannerOffsetX < 0 ? 0 : bannerOffsetX,
                bannerOffsetY < 0 ? 0 : bannerOffsetY, bannerOffsetX < 0 ? -bannerOffsetX : 0,
                bannerOffsetY < 0 ? -bannerOffsetY : 0);
    }

    static void SetupNativeLayoutParams() {
        // A width and height of 0, as after a reset, give a zero-sized box.
        nativeLayoutParams = new RelativeLayout.LayoutParams(nativeWidth, nativeHeight);
        nativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        nativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

        // The margin is clamped so the view ends at the screen edge at most: a screen width of
        // 1080, native width 400 and x 900 give 680. There is no lower clamp, so a view wider than
        // the screen gets a negative margin.
        int marginX = Math.min(nativeX, screenWidth - nativeWidth);
        int marginY = Math.min(nativeY, screenHeight - nativeHeight);
        nativeLayoutParams.setMargins(marginX, marginY, 0, 0);
    }
}
