/*
 * Entry point for the IronSource network. Configure sets the segment, consent, listeners and user
 * id, starts the SDK with the activity, and then reports a configuration event to native code. The
 * other static methods forward banner, interstitial, rewarded and offerwall requests to their
 * per-format classes, and NotifyEvent funnels every event into one native call. Configure must run
 * before any load or show, because the listeners are attached only there.
 */
package com.solsatra.adsmanager;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceSegment;

class IronSourceAds {
    /**
     * Listener instances created by Configure; they are null until it runs and are replaced on
     * each call.
     */
    public static InterstitialIronSource interstitial;
    public static IncentivizedIronSource incentivized;
    public static OfferwallIronSource offerwall;

    public static native void ReportInternalError(int placement, int errorCode);

    //////////////Configuration//////////////////////

    public static void Configure(String appID, String userID, boolean consent, boolean fanRestricted) {
        JavaUtils.AdsManagerLogInfo("IronSourceAds.java ", "Configure", "appID = (" + appID + "), customId = (" + userID + ")");

        // Only restricted users get a segment; otherwise no segment is set here.
        if (fanRestricted) {
            IronSourceSegment segment = new IronSourceSegment();
            segment.setSegmentName("fanrestricted");
            IronSource.setSegment(segment);
        }
        IronSource.setConsent(consent);
        JavaUtils.AdsManagerLogInfo("IronSourceAds.java ", "Configure", "IronSource SDK is now informed about the user's choice regarding personalized ads. User consent = " + consent);

        interstitial = new InterstitialIronSource();
        incentivized = new IncentivizedIronSource();
        offerwall = new OfferwallIronSource();

        // Each format listener is attached here, before init, so every SDK callback is routed into
        // the classes above.
        IronSource.setInterstitialListener(interstitial);
        IronSource.setRewardedVideoListener(incentivized);
        IronSource.setOfferwallListener(offerwall);
        IronSource.setLogListener(new IronSourceLogListener());

        IronSource.setUserId(userID);
        // The same id is also handed to the rewarded-video class.
        IncentivizedIronSource.SetCustomID(userID);
        IronSource.init(AdsManager.activity, appID);

        JavaUtils.AdsManagerLogInfo("IronSourceAds.java", "Configure", "Notify Event ADS_SDK_CONFIGURATION_SUCCEEDED");
        // Sent as soon as init returns, with event 9 (logged as ADS_SDK_CONFIGURATION_SUCCEEDED),
        // type 0, and an empty placement and tag; no SDK result is checked first.
        IronSourceNotifyEvent(0, "", 9, 0, 0, "", "");
    }

    private static native void IronSourceNotifyEvent(int type, String lastPlacement, int event, int data, int type2, String lastTag, String trigger);

    /**
     * Short form for events without data: data and the second type are 0, and the message is a
     * single space rather than an empty string.
     */
    public static void NotifyEvent(int type, String lastPlacement, int event, String tag) {
        IronSourceNotifyEvent(type, lastPlacement, event, 0, 0, " ", tag);
    }

    public static void NotifyEvent(int type, String lastPlacement, int event, int data, int type2, String errorMsg, String tag) {
        IronSourceNotifyEvent(type, lastPlacement, event, data, type2, errorMsg, tag);
    }

    //////////////Banner//////////////////////

    public static void LoadBanner(String placement, String adsLocation) {
        BannerIronSource.LoadBanner(placement, adsLocation);
    }

    public static void ShowBanner(String placement, String adsLocation, int offsetX, int offsetY, int anchor) {
        // The position and anchor are stored and the banner layout params rebuilt before the show,
        // so the banner uses the new placement.
        JavaUtils.SetBannerPositionAndAnchor(offsetX, offsetY, anchor);
        BannerIronSource.ShowBanner(placement, adsLocation);
    }

    public static void HideBanner() {
        BannerIronSource.HideBanner();
    }

    public static void ChangeBanner(int offsetX, int offsetY, int anchor) {
        BannerIronSource.ChangeBanner(offsetX, offsetY, anchor);
    }

    /////////////Interstitial/////////////////////

    public static void LoadInterstitial(String placement, String adsLocation) {
        InterstitialIronSource.LoadInterstitial(placement, adsLocation);
    }

    public static void ShowInterstitial(String placement, String adsLocation) {
        InterstitialIronSource.ShowInterstitial(placement, adsLocation);
    }

    //////////////Incentivized////////////////////

    public static void ShowIncentivized(String placement, String adsLocation, String triggerName) {
        IncentivizedIronSource.ShowIncentivized(placement, adsLocation, triggerName);
    }

    public static boolean CheckIncentivizedAdAvailable(String placement) {
        return IncentivizedIronSource.CheckIncentivizedAdAvailable(placement);
    }

    //////////////Offerwall////////////////////

    public static boolean CheckOfferwallAdAvailable(String placementName) {
        return OfferwallIronSource.CheckOfferwallAdAvailable(placementName);
    }

    public static void ShowOfferwall(String placementName, String adsLocation) {
        OfferwallIronSource.ShowOfferwall(placementName, adsLocation);
    }
}
