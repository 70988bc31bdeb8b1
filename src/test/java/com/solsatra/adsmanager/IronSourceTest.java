/*
 * Drives the IronSourceAds entry points through banner, interstitial, rewarded and offerwall flows
 * under Robolectric and checks the notifications they send. Each test configures with an app key
 * and user id, then loads or shows, calling the inherited idle() between steps whose results
 * arrive later and closeAd() to end a shown ad. In every test here the first field of an expected
 * event matches the ad kind (0 banner, 1 interstitial, 3 rewarded, 4 offerwall). For the
 * full-screen kinds the second and last fields carry the placement and location passed in.
 */
package com.solsatra.adsmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ironsource.mediationsdk.IronSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IronSourceTest extends AdsTestBase {
    @Test
    public void bannerLoadsShowsMovesAndHides() {
        IronSourceAds.Configure("app-key", "player-1", true, false);
        IronSourceAds.LoadBanner("banner-placement", "menu");
        idle();
        IronSourceAds.ShowBanner("banner-placement", "menu", 0, 0, 3);
        idle();
        // Showing puts the banner view as the frame's first child and the frame directly inside
        // AdsManager.layout, which is what the hide checks below later find empty.
        assertTrue(BannerIronSource.frameLayout.getChildAt(0) == BannerIronSource.banner);
        assertSame(AdsManager.layout, BannerIronSource.frameLayout.getParent());
        // ChangeBanner gets no assertion of its own; it only has to run between show and hide
        // without breaking the hide checks or the event list.
        IronSourceAds.ChangeBanner(0, 30, 2);
        idle();
        IronSourceAds.HideBanner();
        idle();
        // Hiding clears the static banner reference and removes the frame from the shared layout,
        // rather than only making the view invisible.
        assertNull(BannerIronSource.banner);
        assertEquals(0, AdsManager.layout.getChildCount());
        assertEvents("IronSourceNotifyEvent(0, , 9, 0, 0, , )", "IronSourceNotifyEvent(0, , 0, 0, 0, , )",
                "IronSourceNotifyEvent(0, , 1, 0, 0, , )", "IronSourceNotifyEvent(0, , 4, 0, 0,  , )");
    }

    @Test
    public void bannerWithoutPlacementFailsToLoad() {
        IronSourceAds.Configure("app-key", "player-1", true, false);
        // An empty placement is refused at load, and the expected list holds just the one event
        // with 510 in the fourth field.
        IronSourceAds.LoadBanner("", "menu");
        idle();
        assertEvents("IronSourceNotifyEvent(0, , 2, 510, 0, , )");
    }

    @Test
    public void interstitialLoadsShowsAndCloses() {
        IronSourceAds.Configure("app-key", "player-1", true, true);
        IronSourceAds.LoadInterstitial("interstitial-placement", "menu");
        idle();
        IronSourceAds.ShowInterstitial("interstitial-placement", "menu");
        idle();
        closeAd();
        assertEvents("IronSourceNotifyEvent(1, interstitial-placement, 0, 0, 0,  , menu)",
                "IronSourceNotifyEvent(1, interstitial-placement, 1, 0, 0,  , menu)",
                "IronSourceNotifyEvent(1, interstitial-placement, 4, 0, 0,  , menu)");
    }

    @Test
    public void rewardedShowsWithTheDynamicUserIdAndRewardsTheWatchedVideo() {
        IronSourceAds.Configure("app-key", "player-1", true, false);
        idle();
        // No load call is made: after configuring and idling, the rewarded placement already
        // reports as available.
        assertTrue(IronSourceAds.CheckIncentivizedAdAvailable("rewarded-placement"));
        IronSourceAds.ShowIncentivized("rewarded-placement", "shop", "trigger");
        idle();
        // Showing sets the dynamic user id to the user id, location and third argument joined by
        // "|": "player-1", "shop" and "trigger" give "player-1|shop|trigger".
        assertEquals("player-1|shop|trigger", IronSource.dynamicUserId);
        closeAd();
        assertEvents("IronSourceNotifyEvent(3, rewarded-placement, 1, 0, 0,  , shop)",
                "IronSourceNotifyEvent(3, rewarded-placement, 5, 0, 0, , shop)",
                "IronSourceNotifyEvent(3, rewarded-placement, 4, 0, 0,  , shop)");
    }

    @Test
    public void offerwallShowsAndCloses() {
        IronSourceAds.Configure("app-key", "player-1", true, false);
        // The check is passed the app key, not a placement, and answers true straight after
        // Configure with no idle().
        assertTrue(IronSourceAds.CheckOfferwallAdAvailable("app-key"));
        IronSourceAds.ShowOfferwall("offerwall-placement", "store");
        idle();
        closeAd();
        assertEvents("IronSourceNotifyEvent(4, offerwall-placement, 1, 0, 0, , store)",
                "IronSourceNotifyEvent(4, offerwall-placement, 4, 0, 0,  , store)");
    }

    @Test
    public void withoutAppKeyNothingIsAvailable() {
        IronSourceAds.Configure("", "player-1", true, false);
        IronSourceAds.ShowIncentivized("rewarded-placement", "shop", "trigger");
        IronSourceAds.ShowOfferwall("offerwall-placement", "store");
        // With an empty app key both shows fail at once, without idle(); one internal error report
        // comes before the rewarded failure, and the offerwall failure follows with no report of
        // its own.
        assertEvents("IronSourceAds.ReportInternalError(3, 11111)", "IronSourceNotifyEvent(3, rewarded-placement, 2, 0, 0, , shop)",
                "IronSourceNotifyEvent(4, offerwall-placement, 2, 0, 0,  , store)");
    }
}
