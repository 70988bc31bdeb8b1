/*
 * Drives the static AdMob calls against the ads manager that AdsTestBase starts, flushing the main
 * looper after each call because the work runs there. In these tests the first event argument
 * follows the ad kind: 0 for banner, 1 for interstitial and 2 for native. The second is 0 after a
 * load, 1 after a show, 4 after a hide or close and 2 on an error, with the error code in the
 * third argument. Configure alone yields code 9.
 */
package com.solsatra.adsmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdMobTest extends AdsTestBase {
    @Test
    public void configureTellsConsentAndSucceeds() {
        AdMob.Configure(false);
        assertEvents("AdMobNotifyEvent(0, 9, 0, )");
        // Configure(false) also leaves "npa" set to "1" in the consent bundle.
        assertEquals("1", AdMob.GetConsentBoundle().getString("npa"));
    }

    @Test
    public void bannerLoadsShowsTwiceMovesAndHides() {
        AdMob.LoadBanner("banner-unit");
        idle();
        AdMob.ShowBanner(0, 0, 3);
        idle();
        // A second show while the banner is already visible still reports a show, which is why two
        // show events are expected.
        AdMob.ShowBanner(0, 0, 3);
        idle();
        assertSame(AdsManager.layout, BannerAdMob.adView.getParent());
        AdMob.ChangeBanner(10, 20, 0);
        idle();
        // ChangeBanner's second argument becomes the banner's top margin, 20 here.
        assertEquals(20, ((RelativeLayout.LayoutParams) BannerAdMob.adView.getLayoutParams()).topMargin);
        AdMob.HideBanner();
        idle();
        // Hiding releases the banner view, so the static reference is null afterwards.
        assertNull(BannerAdMob.adView);
        assertEvents("AdMobNotifyEvent(0, 0, 0, )", "AdMobNotifyEvent(0, 1, 0, )", "AdMobNotifyEvent(0, 1, 0, )",
                "AdMobNotifyEvent(0, 4, 0, )");
    }

    @Test
    public void bannerWithoutUnitIdReportsError() {
        AdMob.LoadBanner("");
        idle();
        // An empty unit id is reported twice: first as an internal error, then as an error event
        // with the same code 1.
        assertEvents("AdMob.ReportInternalError(0, 1)", "AdMobNotifyEvent(0, 2, 1, )");
    }

    @Test
    public void interstitialLoadsShowsAndCloses() {
        AdMob.LoadInterstitial("interstitial-unit");
        idle();
        AdMob.ShowInterstitial();
        idle();
        closeAd();
        assertEvents("AdMobNotifyEvent(1, 0, 0, )", "AdMobNotifyEvent(1, 1, 0, )", "AdMobNotifyEvent(1, 4, 0, )");
    }

    @Test
    public void nativeLoadsShowsInItsLayoutMovesAndClosesByItsButton() {
        // Called before any native ad exists; the later ChangeNative(5, 6) is what moves a shown
        // container.
        AdMob.ChangeNative(1, 1);
        AdMob.LoadNative("native-unit", "shop");
        idle();
        AdMob.ShowNative(300, 250, 10, 20, "native_admob");
        idle();
        ViewGroup shop = NativeAdMob.adContainer;
        AdMob.LoadNative("native-unit", "menu");
        idle();
        AdMob.ShowNative(300, 250, 10, 20, "native_admob");
        idle();
        // Showing the second native ad detaches the first container, and a close event for "shop"
        // is expected before the "menu" load.
        assertNull(shop.getParent());
        ViewGroup container = NativeAdMob.adContainer;
        // Unlike the banner, the native container is added to AdsManager.view, not to
        // AdsManager.layout.
        assertSame(AdsManager.view, container.getParent());
        // The close button is the container's last child, so it is drawn above the ad content.
        assertSame(JavaUtils.closeButton, container.getChildAt(container.getChildCount() - 1));
        AdMob.ChangeNative(5, 6);
        idle();
        assertEquals(6, ((RelativeLayout.LayoutParams) container.getLayoutParams()).topMargin);
        JavaUtils.closeButton.performClick();
        idle();
        assertNull(container.getParent());
        assertEvents("AdMobNotifyEvent(2, 0, 0, shop)", "AdMobNotifyEvent(2, 1, 0, shop)", "AdMobNotifyEvent(2, 4, 0, shop)",
                "AdMobNotifyEvent(2, 0, 0, menu)", "AdMobNotifyEvent(2, 1, 0, menu)", "AdMobNotifyEvent(2, 4, 0, menu)");
    }

    @Test
    public void nativeWithUnknownLayoutReportsError() {
        AdMob.LoadNative("native-unit", "menu");
        idle();
        // An unknown layout name fails the show with code 101, while the load event before it is
        // kept.
        AdMob.ShowNative(300, 250, 0, 0, "no_such_layout");
        idle();
        assertEvents("AdMobNotifyEvent(2, 0, 0, menu)", "AdMobNotifyEvent(2, 2, 101, menu)");
    }
}
