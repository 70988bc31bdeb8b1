/*
 * Turns Vungle playback callbacks for interstitial placements into VungleAds.NotifyEvent calls
 * with type 1, like the incentivized callback but with no reward event. Each callback swaps a null
 * placement id for an empty string and resolves its PlacementLocation through
 * VungleAds.placements. An unknown placement gets event 2 with an empty location and stops there.
 * onAdEnd sends the click event, when the call to action was used, before the finish event, and it
 * does not look at whether the view was successful.
 */
package com.solsatra.adsmanager;

import com.vungle.warren.PlayAdCallback;

final class VungleInterstitialPlayAdCallback implements PlayAdCallback
{
    @Override
    public void onAdEnd(String placementId, boolean wasSuccessfulView, boolean wasCallToActionClicked)
    {
        if(placementId == null)
            placementId = "";

        // get location by placement id
        PlacementLocation location = VungleAds.placements.get(placementId);
        if(location == null)
        {
            JavaUtils.AdsManagerLogError("VungleAds.java", "PlayAdCallback.onAdEnd(interstitial)", "location == null");
            VungleAds.NotifyEvent(1, placementId, 2, "");
            return;
        }

        if (wasCallToActionClicked) {
            JavaUtils.AdsManagerLogInfo("VungleAds.java", "PlayAdCallback.onAdEnd(interstitial)", "wasCallToActionClicked");
            JavaUtils.AdsManagerLogInfo("VungleAds.java", "PlayAdCallback.onAdEnd(interstitial)", "Notify Event ADS_CLICKED");
            VungleAds.NotifyEvent(1, placementId, 3, location.adsLocation);
        }

        JavaUtils.AdsManagerLogInfo("VungleAds.java", "PlayAdCallback.onAdEnd(interstitial)", "Notify Event ADS_FINISHED");
        // The finish event is keyed by the location's zoneId, while the other events use the
        // placement id.
        VungleAds.NotifyEvent(1, location.zoneId, 4, location.adsLocation);
    }

    @Override
    public void onAdStart(String placementId)
    {
        if(placementId == null)
            placementId = "";

        // get location by placement id
        PlacementLocation location = VungleAds.placements.get(placementId);
        if(location == null)
        {
            JavaUtils.AdsManagerLogError("VungleAds.java", "PlayAdCallback.onAdStart(interstitial)", "location == null");
            VungleAds.NotifyEvent(1, placementId, 2, "");
            return;
        }
        JavaUtils.AdsManagerLog("VungleAds.java ", "PlayAdCallback.onAdStart(interstitial)", " Notify Event ADS_VIEW");
        // The start is reported as event 1 with the resolved ads location.
        VungleAds.NotifyEvent(1, placementId, 1, location.adsLocation);
    }

    @Override
    public void onError(String placementId, Throwable throwable)
    {
        if(placementId == null)
            placementId = "";

        JavaUtils.AdsManagerLogError("VungleAds.java", "PlayAdCallback.onError(interstitial)", "Unable to play ad on " + placementId + "for reason: " + throwable.getLocalizedMessage());
        
        // get location by placement id
        PlacementLocation location = VungleAds.placements.get(placementId);
        if(location == null)
        {
            JavaUtils.AdsManagerLogError("VungleAds.java", "PlayAdCallback.onError(interstitial)", "location == null");
            VungleAds.NotifyEvent(1, placementId, 2, "");
            return;
        }
        JavaUtils.AdsManagerLogInfo("VungleAds.java", "PlayAdCallback.onError(interstitial)", "Notify Event ADS_ERROR");
        // Unlike the incentivized callback, the error type here is always 1 rather than taken from
        // the location.
        VungleAds.NotifyEvent(1, placementId, 2, location.adsLocation);
    }
}
