/*
 * Turns Vungle playback callbacks for incentivized ads into VungleAds.NotifyEvent calls with type
 * 3. Each callback first replaces a null placement id with an empty string, then resolves the id
 * to its PlacementLocation through VungleAds.placements. An unknown placement gets event 2 with an
 * empty location and nothing more. onAdEnd sends the reward event, then a click event if the call
 * to action was used, and then the finish event, always in that order.
 */
package com.solsatra.adsmanager;

import com.vungle.warren.PlayAdCallback;

final class VungleIncentivizedPlayAdCallback implements PlayAdCallback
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
            JavaUtils.AdsManagerLogError("VungleAds.java", "PlayAdCallback.onAdEnd(incnetivized)", "location == null");
            VungleAds.NotifyEvent(3, placementId, 2, "");
            return;
        }

        // The reward event 5 is sent either way. Its fourth argument carries the outcome: 0 for a
        // successful view and 1 otherwise, so an unsuccessful view is not silently dropped.
        if (wasSuccessfulView) {
            JavaUtils.AdsManagerLogInfo("VungleAds.java", "PlayAdCallback.onAdEnd(incnetivized)", "wasSuccessfulView");
            JavaUtils.AdsManagerLogInfo("VungleAds.java", "PlayAdCallback.onAdEnd(incnetivized)", "Notify Event ADS_REWARD");
            // This longer overload carries the reward code plus two further fields, passed here as
            // 0 and an empty string.
            VungleAds.NotifyEvent(3, placementId, 5, 0, 0, "", location.adsLocation);
        } else {
            JavaUtils.AdsManagerLogError("VungleAds.java", "PlayAdCallback.onAdEnd(incnetivized)", "wasSuccessfulView == false");
            JavaUtils.AdsManagerLogInfo("VungleAds.java", "PlayAdCallback.onAdEnd(incnetivized)", "Notify Event ADS_REWARD");
            VungleAds.NotifyEvent(3, placementId, 5, 1, 0, "", location.adsLocation);
        }
        if (wasCallToActionClicked) {
            JavaUtils.AdsManagerLogInfo("VungleAds.java", "PlayAdCallback.onAdEnd(incnetivized)", "wasCallToActionClicked");
            JavaUtils.AdsManagerLogInfo("VungleAds.java", "PlayAdCallback.onAdEnd(incnetivized)", "Notify Event ADS_CLICKED");
            VungleAds.NotifyEvent(3, placementId, 3, location.adsLocation);
        }
        JavaUtils.AdsManagerLogInfo("VungleAds.java", "PlayAdCallback.onAdEnd(incnetivized)", "Notify Event ADS_FINISHED");
        // The finish event is keyed by the location's zoneId, not by the placement id that the
        // other events use.
        VungleAds.NotifyEvent(3, location.zoneId, 4, location.adsLocation);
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
            JavaUtils.AdsManagerLogError("VungleAds.java", "PlayAdCallback.onAdStart(incnetivized)", "location == null");
            VungleAds.NotifyEvent(3, placementId, 2, "");
            return;
        }
        JavaUtils.AdsManagerLog("VungleAds.java ", "PlayAdCallback.onAdStart(incnetivized)", " Notify Event ADS_VIEW");
        // The start is reported as event 1, with the placement's ads location taken from the
        // lookup.
        VungleAds.NotifyEvent(3, placementId, 1, location.adsLocation);
    }

    @Override
    public void onError(String placementId, Throwable throwable)
    {
        if(placementId == null)
            placementId = "";

        JavaUtils.AdsManagerLogError("VungleAds.java", "PlayAdCallback.onError(incnetivized)", "Unable to play ad on " + placementId + "for reason: " + throwable.getLocalizedMessage());
        
        // get location by placement id
        PlacementLocation location = VungleAds.placements.get(placementId);
        if(location == null)
        {
            JavaUtils.AdsManagerLogError("VungleAds.java", "PlayAdCallback.onError(incnetivized)", "location == null");
            VungleAds.NotifyEvent(3, placementId, 2, "");
            return;
        }
        JavaUtils.AdsManagerLogInfo("VungleAds.java", "PlayAdCallback.onError(incnetivized)", "Notify Event ADS_ERROR");
        // The type comes from the location here rather than the fixed 3 used elsewhere, so the
        // error is reported under whatever type the placement was registered with.
        VungleAds.NotifyEvent(location.type, placementId, 2, location.adsLocation);
    }
}
