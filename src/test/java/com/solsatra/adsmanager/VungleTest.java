/*
 * Runs VungleAds through interstitial and rewarded load, play and end flows under Robolectric and
 * checks the VungleNotifyEvent text each produces. Configure and each load are followed by idle()
 * so their results land before the next call, while play and closeAd() yield their events
 * directly.
 */
package com.solsatra.adsmanager;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VungleTest extends AdsTestBase {
    @Test
    public void interstitialLoadsPlaysAndEnds() {
        VungleAds.Configure("app-id", "player-1", true);
        idle();
        VungleAds.LoadInterstitial("interstitial-placement", "menu");
        idle();
        VungleAds.ShowInterstitial("interstitial-placement", "menu");
        closeAd();
        assertEvents("VungleNotifyEvent(3, , 9, 0, 0,  , )", "VungleNotifyEvent(1, interstitial-placement, 0, 0, 0, , menu)",
                "VungleNotifyEvent(1, interstitial-placement, 1, 0, 0,  , menu)",
                "VungleNotifyEvent(1, interstitial-placement, 4, 0, 0,  , menu)");
    }

    @Test
    public void incentivizedLoadsPlaysAndRewards() {
        VungleAds.Configure("app-id", "player-1", false);
        idle();
        VungleAds.LoadIncentivized("rewarded-placement", "shop");
        idle();
        assertTrue(VungleAds.CheckAdAvailable("rewarded-placement"));
        VungleAds.ShowIncentivized("rewarded-placement", "shop", "42");
        // Showing uses up the loaded ad: availability turns false right after ShowIncentivized,
        // before the ad is closed.
        assertFalse(VungleAds.CheckAdAvailable("rewarded-placement"));
        closeAd();
        assertEvents("VungleNotifyEvent(3, rewarded-placement, 0, 0, 0, , shop)",
                "VungleNotifyEvent(3, rewarded-placement, 1, 0, 0,  , shop)",
                "VungleNotifyEvent(3, rewarded-placement, 5, 0, 0, , shop)",
                "VungleNotifyEvent(3, rewarded-placement, 4, 0, 0,  , shop)");
    }

    @Test
    public void incentivizedPlayErrorIsReportedAsIncentivized() {
        VungleAds.Configure("app-id", "player-1", false);
        VungleAds.LoadIncentivized("", "shop");
        idle();
        // The callback is built without arguments and gets an empty placement, yet both events
        // carry "shop", so the location comes from the earlier LoadIncentivized call; the error is
        // reported under the rewarded kind 3.
        new VungleIncentivizedPlayAdCallback().onError("", new IllegalStateException("no ad cached"));
        assertEvents("VungleNotifyEvent(3, , 8, 0, 0, , shop)", "VungleNotifyEvent(3, , 2, 0, 0,  , shop)");
    }
}
