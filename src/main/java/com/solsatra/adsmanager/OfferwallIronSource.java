/*
 * Shows IronSource offerwalls and turns the SDK's offerwall callbacks into IronSourceAds events.
 * ShowOfferwall records the placement id and location in static fields. It then posts
 * ShowOfferwallRunnable to the UI thread, or sends an error event at once when no offerwall is
 * available. The listener callbacks read the same two fields, so every event carries the values
 * from the most recent ShowOfferwall call.
 */
package com.solsatra.adsmanager;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.OfferwallListener;

class OfferwallIronSource implements OfferwallListener {
    /**
     * Written by ShowOfferwall and read by every callback. They stay empty until the first show.
     */
    static String location = "";
    static String placementId = "";

    /**
     * The result comes from IronSource.isOfferwallAvailable alone, and a false result is also
     * logged as a warning.
     */
    public static boolean CheckOfferwallAdAvailable(String appId) {
        boolean isAvailable = IronSource.isOfferwallAvailable();
        if (!isAvailable)
            JavaUtils.AdsManagerLogWarning("OfferwallIronSource.java", "CheckOfferwallAdAvailable",
                    "IronSource isOfferwallAvailable returned false");

        return isAvailable;
    }

    public static void ShowOfferwall(String sdkLocation, String loc) {
        JavaUtils.AdsManagerLogInfo("OfferwallIronSource.java", "ShowOfferwall", "adsLocation = " + loc);
        location = loc;
        placementId = sdkLocation;

        // Availability is checked again at show time. When none is available, the error event is
        // sent and nothing is posted.
        if (IronSource.isOfferwallAvailable()) {
            AdsManager.view.post(new ShowOfferwallRunnable());
        } else {
            // no offerwall available, report the error
            IronSourceAds.NotifyEvent(4, placementId, 2, location);
        }
    }

    @Override
    public void onOfferwallAvailable(boolean available) {}

    @Override
    public boolean onOfferwallAdCredited(int credits, int totalCredits, boolean totalCreditsFlag) {
        // Returns false without recording the credits.
        return false;
    }

    @Override
    public void onGetOfferwallCreditsFailed(IronSourceError error) {}

    @Override
    public void onOfferwallShowFailed(IronSourceError error) {
        // Details are logged only when the SDK supplies an error. The error event is sent either
        // way.
        if (error != null) {
            JavaUtils.AdsManagerLogInfo("OfferwallIronSource.java", "onOfferwallShowFailed",
                    "Offerwall show failed with error code " + error.getErrorCode() + " and message " + error.getErrorMessage());
        }
        JavaUtils.AdsManagerLogInfo("OfferwallIronSource.java", "onOfferwallShowFailed", "Notify Event ADS_ERROR");
        IronSourceAds.NotifyEvent(4, placementId, 2, location);
    }

    @Override
    public void onOfferwallOpened() {
        JavaUtils.AdsManagerLogInfo("OfferwallIronSource.java", "onOfferwallOpened", "Notify Event ADS_VIEW");
        // The opened event uses the longer NotifyEvent overload, with zeros and an empty string in
        // the extra arguments.
        IronSourceAds.NotifyEvent(4, placementId, 1, 0, 0, "", location);
    }

    @Override
    public void onOfferwallClosed() {
        JavaUtils.AdsManagerLogInfo("OfferwallIronSource.java", "onOfferwallClosed", "Notify Event ADS_FINISHED");
        IronSourceAds.NotifyEvent(4, placementId, 4, location);
    }
}
