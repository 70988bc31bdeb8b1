/*
 * Reports Vungle interstitial load results as type 1 events: a load as event 0 and a failure as
 * event 8. Unlike the play callbacks, a placement missing from VungleAds.placements is dropped
 * without any event or log.
 */
package com.solsatra.adsmanager;

import com.vungle.warren.LoadAdCallback;

final class VungleInterstitialLoadAdCallback implements LoadAdCallback {
    @Override
    public void onAdLoad(String placementId) {
        // get location by placement id
        PlacementLocation location = VungleAds.placements.get(placementId);
        if (location == null)
            return;

        JavaUtils.AdsManagerLogInfo("VungleAds.java", "LoadAdCallback.onAdLoad(interstitial)", "Notify Event ADS_LOADED");
        // Loads use the longer overload, with the extra fields passed as 0, 0 and an empty string.
        VungleAds.NotifyEvent(1, placementId, 0, 0, 0, "", location.adsLocation);
    }

    @Override
    public void onError(String placementId, Throwable throwable) {
        // get location by placement id
        PlacementLocation location = VungleAds.placements.get(placementId);
        if (location == null)
            return;

        JavaUtils.AdsManagerLogInfo("VungleAds.java", "LoadAdCallback.onError(interstitial)", "Notify Event ADS_LOAD_FAILED");
        VungleAds.NotifyEvent(1, placementId, 8, 0, 0, "", location.adsLocation);
    }
}
