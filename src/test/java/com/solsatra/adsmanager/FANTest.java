/*
 * Covers FAN banner, interstitial, native and incentivized flows through the static calls, and the
 * limit that stops incentivized loads after repeated failures. The failed-load counter is static,
 * so the last test resets it both before and after its loop to keep it from affecting other tests.
 */
package com.solsatra.adsmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.facebook.ads.AdChoicesView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FANTest extends AdsTestBase {
    @Test
    public void bannerAndInterstitialLoadAndShow() {
        FAN.Configure(false);
        // An empty second argument is accepted for the banner and interstitial loads, which then
        // report an empty location.
        FAN.LoadBanner("banner-placement", "");
        idle();
        FAN.ShowBanner(0, 0, 3);
        idle();
        FAN.ShowBanner(0, 0, 3);
        idle();
        assertSame(AdsManager.layout, BannerFAN.adView.getParent());
        FAN.HideBanner();
        idle();
        FAN.LoadInterstitial("interstitial-placement", "");
        idle();
        FAN.ShowInterstitial();
        idle();
        closeAd();
        assertEvents("FanNotifyEvent(0, 9, 0, )", "FanNotifyEvent(0, 0, 0, )", "FanNotifyEvent(0, 1, 0, )",
                "FanNotifyEvent(0, 1, 0, )", "FanNotifyEvent(0, 4, 0, )", "FanNotifyEvent(1, 0, 0, )",
                "FanNotifyEvent(1, 1, 0, )", "FanNotifyEvent(1, 4, 0, )");
    }

    @Test
    public void nativeShowsWithAdChoicesAndItsCloseButtonRemovesIt() {
        FAN.LoadNative("native-placement", "shop");
        idle();
        // A font path that does not exist does not stop the native ad from showing.
        FAN.ShowNative(300, 250, 0, 0, "native_fan", "no/such/font.ttf");
        idle();
        assertSame(AdsManager.layout, NativeFAN.adContainer.getParent());
        // The AdChoicesView is placed as the first child of the small-icon view.
        assertTrue(JavaUtils.nativeSmallIconView.getChildAt(0) instanceof AdChoicesView);
        JavaUtils.closeButton.performClick();
        idle();
        // The close button removes the native container, leaving the ads layout empty.
        assertEquals(0, AdsManager.layout.getChildCount());
        assertEvents("FanNotifyEvent(2, 0, 0, shop)", "FanNotifyEvent(2, 1, 0, shop)", "FanNotifyEvent(2, 4, 0, shop)");
    }

    @Test
    public void incentivizedLoadsShowsAndIsRewardedByTheServer() {
        FAN.Configure(false);
        FAN.LoadIncentivized("rewarded-placement", "shop", "player-1");
        idle();
        // The check takes an empty id and finds the ad by its location, "shop", alone.
        assertTrue(FAN.CheckAdAvailable(3, "", "shop"));
        FAN.ShowIncentivized("shop");
        idle();
        closeAd();
        assertFalse(FAN.CheckAdAvailable(3, "", "shop"));
        // The code 5 event comes before the close event 4.
        assertEvents("FanNotifyEvent(3, 0, 0, shop)", "FanNotifyEvent(3, 1, 0, shop)", "FanNotifyEvent(3, 5, 0, shop)",
                "FanNotifyEvent(3, 4, 0, shop)");
    }

    @Test
    public void twentiethFailedIncentivizedLoadPutsLoadingToSleep() {
        FAN.Configure(false);
        FAN.ResetFailedLoadsCounter();
        for (int i = 0; i < 20; i++) {
            // An empty placement makes each load fail, and each uses a new location so none is
            // tied to an earlier one.
            FAN.LoadIncentivized("", "loc" + i, "player-1");
            idle();
        }
        // Drops the twenty failure reports so that only the refused load's events are checked.
        forgetEvents();
        FAN.LoadIncentivized("rewarded-placement", "shop", "player-1");
        idle();
        // After twenty failures even a valid placement is refused: no instance is stored, and only
        // code 8 is reported.
        assertNull(FAN.incentivizedInstances.get("shop"));
        assertEvents("FanNotifyEvent(3, 8, 0, shop)");
        FAN.ResetFailedLoadsCounter();
    }
}
