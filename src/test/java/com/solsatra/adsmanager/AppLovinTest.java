/*
 * Exercises AppLovin interstitial and incentivized flows through the static calls, closing the
 * shown dialog to end an ad. Each test calls Configure first, which reports code 9 with kind 0;
 * later events carry the location string.
 */
package com.solsatra.adsmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppLovinTest extends AdsTestBase {
    @Test
    public void interstitialLoadsShowsAndCloses() {
        AppLovin.Configure("prefix", false, true, false);
        AppLovin.LoadInterstitial("interstitial-zone", "menu");
        idle();
        AppLovin.ShowInterstitial("interstitial-zone", "menu");
        idle();
        closeAd();
        assertEvents("AppLovinNotifyEvent(0, 9, 0, )", "AppLovinNotifyEvent(1, 0, 0, menu)", "AppLovinNotifyEvent(1, 1, 0, menu)",
                "AppLovinNotifyEvent(1, 4, 0, menu)");
    }

    @Test
    public void interstitialLoadFailureIsReportedAsInterstitial() {
        AppLovin.Configure("prefix", false, true, false);
        // An empty zone fails the load with code 204, reported with kind 1, the interstitial kind,
        // both as an internal error and as an error event.
        AppLovin.LoadInterstitial("", "menu");
        idle();
        assertEvents("AppLovin.ReportInternalError(1, 204)", "AppLovinNotifyEvent(1, 2, 204, menu)");
    }

    @Test
    public void incentivizedZoneLoadsOnceAndPlaysToTheReward() {
        AppLovin.Configure("prefix", false, true, false);
        AppLovin.LoadIncentivized("rewarded-zone", "shop");
        // The same zone is loaded twice before the looper runs; ads are kept per zone in
        // incentivizedAds.
        AppLovin.LoadIncentivized("rewarded-zone", "shop");
        idle();
        assertTrue(AppLovin.CheckAdAvailable(3, "rewarded-zone", "shop"));
        AppLovin.ShowIncentivized("rewarded-zone", "shop", "42");
        idle();
        // After the show, the zone's ad stays PLAYING until the dialog is closed.
        assertEquals(AppLovin.IncentivizedAd.State.PLAYING, AppLovin.incentivizedAds.get("rewarded-zone").state);
        AppLovin.ShowIncentivized("rewarded-zone", "shop", "42");
        // Closing brings a code 5 event before the code 4 close event, and the ad is no longer
        // available afterwards.
        closeAd();
        assertFalse(AppLovin.CheckAdAvailable(3, "rewarded-zone", "shop"));
        assertEvents("AppLovinNotifyEvent(3, 8, 0, shop)", "AppLovinNotifyEvent(3, 0, 0, shop)", "AppLovinNotifyEvent(3, 1, 0, shop)",
                "AppLovinNotifyEvent(3, 2, 0, shop)", "AppLovinNotifyEvent(3, 5, 0, shop)", "AppLovinNotifyEvent(3, 4, 0, shop)");
    }
}
