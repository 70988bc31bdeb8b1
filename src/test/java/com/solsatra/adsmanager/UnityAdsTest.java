/*
 * Exercises UnityAdsManager's configure, availability, show and click paths under Robolectric and
 * checks the UnityAdsNotifyEvent text each step produces. No idle() is used here: show and
 * closeAd() yield their events directly, in the order listed.
 */
package com.solsatra.adsmanager;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UnityAdsTest extends AdsTestBase {
    @Test
    public void interstitialShowsAndFinishes() {
        UnityAdsManager.Configure("game-id", "prefix", false, false, true);
        UnityAdsManager.ShowInterstitial("interstitial-placement", "menu");
        closeAd();
        // The first expected event has 0 in its first field and no location; the show and finish
        // events carry 1 and the location "menu".
        assertEvents("UnityAdsNotifyEvent(0, 9, 0, 0, , )", "UnityAdsNotifyEvent(1, 1, 0, 0, , menu)",
                "UnityAdsNotifyEvent(1, 4, 0, 0, , menu)");
    }

    @Test
    public void incentivizedShowsAndRewardsOnFinish() {
        UnityAdsManager.Configure("game-id", "prefix", false, false, true);
        assertTrue(UnityAdsManager.CheckAdAvailable("rewarded-placement", 3));
        UnityAdsManager.ShowIncentivized("rewarded-placement", "shop", "42");
        closeAd();
        assertEvents("UnityAdsNotifyEvent(3, 1, 0, 0, , shop)", "UnityAdsNotifyEvent(3, 5, 0, 0, , shop)",
                "UnityAdsNotifyEvent(3, 4, 0, 0, , shop)");
    }

    @Test
    public void clickOnUnknownPlacementIsSentAsClick() {
        UnityAdsManager.Configure("game-id", "prefix", false, false, true);
        // The callback is invoked on a fresh instance rather than one Configure made; a placement
        // it never saw is still reported, with 3 first and no location.
        new UnityAdsManager().onUnityAdsClick("unknown-placement");
        assertEvents("UnityAdsNotifyEvent(3, 3, 0, 0, , )");
    }

    @Test
    public void withoutGameIdNothingIsReady() {
        UnityAdsManager.Configure("", "prefix", false, false, true);
        // With an empty game id nothing reports ready, and a show attempt produces both an
        // internal error report and a failure event that keeps the location "shop".
        assertFalse(UnityAdsManager.CheckAdAvailable("rewarded-placement", 3));
        UnityAdsManager.ShowIncentivized("rewarded-placement", "shop", "42");
        assertEvents("UnityAdsManager.ReportInternalError(3, 11111)", "UnityAdsNotifyEvent(3, 2, 0, 0, , shop)");
    }
}
