/*
 * Loads and shows IronSource interstitials and turns the SDK's interstitial callbacks into native
 * events. LoadInterstitial saves the placement and tag in static fields and then asks the SDK to
 * load. Every later callback reports against those saved values, so the placement given to
 * ShowInterstitial reaches only the SDK and never the events. Showing is posted to
 * AdsManager.view, so the SDK call runs on that view's thread. An instance receives callbacks only
 * after IronSourceAds.Configure registers it as the interstitial listener.
 */
package com.solsatra.adsmanager;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

class InterstitialIronSource implements InterstitialListener {

    /**
     * Shared by all callbacks and overwritten by each load, so any event arriving after a newer
     * load carries the newest placement and tag.
     */
    private static String loadPlacement;
    private static String loadTag;

    public static void LoadInterstitial(String placement, String tag) {
        loadPlacement = placement;
        loadTag = tag;
        // Both fields are set before the load call, so every callback for this load sees the new
        // values.
        IronSource.loadInterstitial();
    }

    public static void ShowInterstitial(String placement, String tag) {
        // The tag is not used here; events keep the tag from the last load.
        AdsManager.view.post(new ShowInterstitialTask(placement));
    }

    @Override
    public void onInterstitialAdReady() {
        JavaUtils.AdsManagerLog("InterstitialIronSource.java", "onInterstitialAdReady", "IronSource Interstitial is ready.");
        IronSourceAds.NotifyEvent(1, loadPlacement, 0, loadTag);
    }

    @Override
    public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
        // A null error still produces the error event below; only the internal report needs the
        // error code.
        if (ironSourceError != null) {
            JavaUtils.AdsManagerLog("InterstitialIronSource.java ", " onInterstitialAdLoadFailed ", "IronSource load failed with code " + ironSourceError.getErrorCode() + ": " + ironSourceError.getErrorMessage());
            IronSourceAds.ReportInternalError(1, ironSourceError.getErrorCode());
        }
        JavaUtils.AdsManagerLogError("IncentivizedIronSource.java", "onInterstitialAdLoadFailed", "Notify Event ADS_ERROR");
        IronSourceAds.NotifyEvent(1, loadPlacement, 2, 0, 0, "", loadTag);
    }

    @Override
    public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {
        if (ironSourceError != null) {
            JavaUtils.AdsManagerLog("InterstitialIronSource.java ", " onInterstitialAdShowFailed ", "IronSource show failed with code " + ironSourceError.getErrorCode() + ": " + ironSourceError.getErrorMessage());
            IronSourceAds.ReportInternalError(1, ironSourceError.getErrorCode());
        }
        JavaUtils.AdsManagerLogError("IncentivizedIronSource.java", "onInterstitialAdShowFailed", "Notify Event ADS_ERROR");
        IronSourceAds.NotifyEvent(1, loadPlacement, 2, 0, 0, "", loadTag);
    }

    @Override
    public void onInterstitialAdClosed() {
        JavaUtils.AdsManagerLog("InterstitialIronSource.java ", " onInterstitialAdClosed ", "IronSource Interstitial CLOSED.");
        IronSourceAds.NotifyEvent(1, loadPlacement, 4, loadTag);
    }

    @Override
    public void onInterstitialAdOpened() {
        JavaUtils.AdsManagerLog("InterstitialIronSource.java ", " onInterstitialAdOpened ", "IronSource Interstitial OPENED.");
        IronSourceAds.NotifyEvent(1, loadPlacement, 1, loadTag);
    }

    @Override
    public void onInterstitialAdShowSucceeded() {
        JavaUtils.AdsManagerLog("InterstitialIronSource.java ", " onInterstitialAdShowSucceeded ", "IronSource Interstitial Show Succeeded.");
    }

    @Override
    public void onInterstitialAdClicked() {
        JavaUtils.AdsManagerLog("InterstitialIronSource.java", "onInterstitialAdClicked", " ronSource Interstitial was clicked.");
    }
}
