/*
 * Reports Vungle incentivized load results through VungleAds.NotifyEvent as type 3, using the ads
 * location recorded in VungleAds.placements: event 0 when the ad loads and event 8 on error.
 */
package com.solsatra.adsmanager;

import com.vungle.warren.LoadAdCallback;

final class VungleLoadCallback implements LoadAdCallback
{
	@Override
	public void onAdLoad(String id)
	{
		PlacementLocation location = VungleAds.placements.get(id);
		// Ids missing from the map are dropped without any event, on load and on error alike.
		if (location == null)
		{
			return;
		}
		JavaUtils.AdsManagerLogInfo("VungleAds.java", "LoadAdCallback.onAdLoad(incnetivized)", "Notify Event ADS_LOADED");
		VungleAds.NotifyEvent(3, id, 0,0,0,"",location.adsLocation);
	}
	@Override
	public void onError(String id, Throwable throwable)
	{
		PlacementLocation location = VungleAds.placements.get(id);
		if (location == null)
		{
			return;
		}
		JavaUtils.AdsManagerLogInfo("VungleAds.java", "LoadAdCallback.onError(incnetivized)", "Notify Event ADS_LOAD_FAILED");
		VungleAds.NotifyEvent(3, id, 8,0,0,"",location.adsLocation);
	}
}
