/*
 * Wraps the Vungle SDK for interstitial (first argument 1) and incentivized (3) ads. Configure
 * creates the placement map and posts a VungleConfigRunnable to AdsManager.view, which initializes
 * the SDK and sets customId; load and show calls depend on both. The load methods record which ads
 * location a placement id serves, then report an already playable ad at once or start
 * Vungle.loadAd with a type-specific callback. The show methods play the ad with a type-specific
 * callback when it is playable and otherwise report event 2. All events leave through the native
 * VungleNotifyEvent.
 */
package com.solsatra.adsmanager;

import com.vungle.warren.Vungle;

import java.util.HashMap;

class VungleAds
{
	/**
	 * Set by VungleConfigRunnable once init is started; ShowIncentivized puts it at the front of
	 * the server id.
	 */
	static String customId;
	/**
	 * Maps a placement id to its ads location and type so the load callbacks can find the location
	 * for an id; it is null until Configure runs.
	 */
	static HashMap<String, PlacementLocation> placements;

	public static boolean CheckAdAvailable(String sdkLocation)
	{
		boolean result = Vungle.canPlayAd(sdkLocation);
		if (!result)
		{
			final String logTag = "VungleAds.java";
			final String logFunction = "CheckAdAvailable";
			JavaUtils.AdsManagerLogWarning(logTag, logFunction, "VunglePub isAdPlayable returned false for sdkLocation = (" + sdkLocation + ")");
		}
		return result;
	}

	public static void Configure(String appID, String customId, boolean userConsent)
	{
		VungleAds.placements = new HashMap<String, PlacementLocation>();

		final String logTag = "VungleAds.java";
		final String logFunction = "Configure";
		JavaUtils.AdsManagerLogInfo(logTag, logFunction, "appID = (" + appID + "), customId = (" + customId + ")");

		// Without a view nothing is posted, so the SDK is not initialized and no configuration
		// event is sent.
		if (AdsManager.view != null)
		{
			AdsManager.view.post(new VungleConfigRunnable(userConsent,appID,customId));
		}
	}

	public static void LoadIncentivized(String sdkLocation, String adsLocation)
	{
		final String logTag = "VungleAds.java";
		final String logFunction = "LoadIncentivized";

		// As in the Unity path, the entry is overwritten even after a type-mismatch warning, while
		// LoadInterstitial keeps an existing entry.
		if (placements.containsKey(sdkLocation))
		{
			if (placements.get(sdkLocation).type != 3)
			{
				JavaUtils.AdsManagerLogWarning(logTag, logFunction, "Placement id " + sdkLocation + " is used for multiple locations. This will generate inconsistencies in callbacks");
			}
		}

		PlacementLocation lc = new PlacementLocation(adsLocation, sdkLocation, 3);
		placements.put(sdkLocation, lc);

		JavaUtils.AdsManagerLogInfo(logTag, logFunction, "adsLocation = (" + adsLocation + "), sdkLocation = (" + sdkLocation + ")");

		if (VungleAds.CheckAdAvailable(sdkLocation))
		{
			JavaUtils.AdsManagerLogInfo(logTag, logFunction, "Ad is already loaded");
			JavaUtils.AdsManagerLogInfo(logTag, logFunction, "Notify Event ADS_LOADED");
			// When the ad is already playable, loaded event 0 is sent right away and no SDK
			// callback is involved.
			NotifyEvent(3, sdkLocation, 0, 0, 0, "", adsLocation);
		}
		else
		{
			// VungleLoadCallback reports success or failure as type 3, using the location recorded
			// above.
			Vungle.loadAd(sdkLocation, new VungleLoadCallback());
		}
	}

	public static void LoadInterstitial(String sdkLocation, String adsLocation)
	{
		final String logTag = "VungleAds.java";
		final String logFunction = "LoadInterstitial";

		if (placements.containsKey(sdkLocation))
		{
			if (placements.get(sdkLocation).type != 1)
			{
				JavaUtils.AdsManagerLogWarning(logTag, logFunction, "Placement id " + sdkLocation + " is used for multiple locations. This will generate inconsistencies in callbacks");
			}
		}
		else
		{
			PlacementLocation lc = new PlacementLocation(adsLocation, sdkLocation, 1);
			placements.put(sdkLocation, lc);
		}

		JavaUtils.AdsManagerLogInfo(logTag, logFunction, "adsLocation = (" + adsLocation + "), sdkLocation = (" + sdkLocation + ")");

		if (VungleAds.CheckAdAvailable(sdkLocation))
		{
			JavaUtils.AdsManagerLogInfo(logTag, logFunction, "Ad is already loaded");
			JavaUtils.AdsManagerLogInfo(logTag, logFunction, "Notify Event ADS_LOADED");
			NotifyEvent(1, sdkLocation, 0, 0, 0, "", adsLocation);
		}
		else
		{
			Vungle.loadAd(sdkLocation, new VungleInterstitialLoadAdCallback());
		}
	}

	/**
	 * This overload fills error code 0, reward 0 and a reward id of a single space.
	 */
	public static void NotifyEvent(int networkID, String sdkLocation, int eventType, String adsLocation)
	{
		VungleNotifyEvent(networkID, sdkLocation, eventType, 0, 0, " ", adsLocation);
	}

	public static void NotifyEvent(int networkID, String sdkLocation, int eventType, int errorCode, int reward, String rewardId, String adsLocation)
	{
		VungleNotifyEvent(networkID, sdkLocation, eventType, errorCode, reward, rewardId, adsLocation);
	}

	public static void ShowIncentivized(String sdkLocation, String adsLocation, String serverID)
	{
		final String logTag = "VungleAds.java";
		final String logFunction = "ShowIncentivized";

		JavaUtils.AdsManagerLogInfo(logTag, logFunction, "sdkLocation = (" + sdkLocation + "), adsLocation = (" + adsLocation + "), uuid = (" + serverID + ")");

		if (VungleAds.CheckAdAvailable(sdkLocation))
		{
			// Example: customId "c", adsLocation "shop" and serverID "7" give "c|shop|7", which is
			// passed as the first incentivized field before playing.
			final String sid = VungleAds.customId + "|" + adsLocation + "|" + serverID;
			JavaUtils.AdsManagerLogInfo(logTag, logFunction, "sid = (" + VungleAds.customId + ")");
			Vungle.setIncentivizedFields(sid, null, null, null, null);
			Vungle.playAd(sdkLocation, null, new VungleIncentivizedPlayAdCallback());
		}
		else
		{
			JavaUtils.AdsManagerLogInfo(logTag, logFunction, "CheckAdAvailable returned false");
			JavaUtils.AdsManagerLogError(logTag, logFunction, "Notify Event ADS_ERROR");
			// Error event 2 goes out through the short overload, so it carries error code 0.
			NotifyEvent(3, sdkLocation, 2, adsLocation);
		}
	}

	public static void ShowInterstitial(String sdkLocation, String adsLocation)
	{
		final String logTag = "VungleAds.java";
		final String logFunction = "ShowInterstitial";

		JavaUtils.AdsManagerLogInfo(logTag, logFunction, "sdkLocation = (" + sdkLocation + "), adsLocation = (" + adsLocation + ")");

		if (VungleAds.CheckAdAvailable(sdkLocation))
		{
			Vungle.playAd(sdkLocation, null, new VungleInterstitialPlayAdCallback());
		}
		else
		{
			JavaUtils.AdsManagerLogInfo(logTag, logFunction, "CheckAdAvailable returned false");
			JavaUtils.AdsManagerLogError(logTag, logFunction, "Notify Event ADS_ERROR");
			NotifyEvent(1, sdkLocation, 2, adsLocation);
		}
	}

	private static native void VungleNotifyEvent(int networkID, String sdkLocation, int eventType, int errorCode, int reward, String rewardId, String adsLocation);
	public static native void ReportInternalError(int networkID, int errorCode);
}
