/*
 * Bridges the Unity Ads SDK to native code. Configure sets debug mode, commits the GDPR consent
 * metadata, initializes the SDK with one listener instance, resets the static state and reports
 * configuration success. ShowInterstitial and ShowIncentivized record in s_locations which ads
 * location and ads type (1 or 3) a placement id serves, then show the ad if it is ready or report
 * error event 2. The SDK callbacks look the placement id up in that map to report view, click,
 * reward, finish or error events through the native UnityAdsNotifyEvent. s_state tells
 * onUnityAdsError which kind of show is running.
 */
package com.solsatra.adsmanager;

import com.unity3d.ads.UnityAds;
import com.unity3d.ads.mediation.IUnityAdsExtendedListener;
import com.unity3d.ads.metadata.MetaData;
import com.unity3d.ads.metadata.PlayerMetaData;

import java.util.HashMap;

class UnityAdsManager implements IUnityAdsExtendedListener
{
	/**
	 * The listener passed to UnityAds.initialize; each Configure call replaces it.
	 */
	private static UnityAdsManager s_instance;
	/**
	 * Error code sent with finish events that end in ERROR or whose placement is unmapped; nothing
	 * in this class reassigns it.
	 */
	private static int s_errorCode = -3;
	/**
	 * Leading part of the server id that ShowIncentivized builds as prefix|adsLocation|serverID.
	 */
	private static String s_serverIdPrefix;
	/**
	 * SDK callbacks receive only a placement id, so this map from placement id to the ads location
	 * and type last recorded for it is how they find where to report. It is null until Configure
	 * runs.
	 */
	private static HashMap<String, PlacementLocation> s_locations;
	/**
	 * Placement id of the ad being shown, or empty when none is.
	 */
	private static String s_currentPlacement;
	/**
	 * NO_SHOW between ads; a show method sets the show kind just before UnityAds.show, and
	 * onUnityAdsFinish sets it back to NO_SHOW.
	 */
	private static enum UnityState {NO_SHOW, SHOW_INTERSTITIAL, SHOW_INCENTIVISED};
	private static UnityState s_state;

	/**
	 * The answer comes from UnityAds.isReady alone and a false result is logged as a warning; type
	 * does not affect it.
	 */
	public static boolean CheckAdAvailable(String sdkLocation, int type)
	{
		boolean result = UnityAds.isReady(sdkLocation);
		if (!result)
		{
			final String logTag = "UnityAdsManager.java";
			final String logFunction = "CheckAdAvailable";
			JavaUtils.AdsManagerLogWarning(logTag, logFunction, "UnityAds isReady returned false for sdkLocation = (" + sdkLocation + ")");
		}
		return result;
	}

	public static void Configure(String gameID, String serverIdPrefix, boolean debug, boolean testMode, boolean userConsent)
	{
		final String logTag = "UnityAdsManager.java";
		final String logFunction = "Configure";
		JavaUtils.AdsManagerLogInfo(logTag, logFunction, "UnityAds SDK version " + UnityAds.getVersion());

		UnityAds.setDebugMode(debug);

		if (testMode)
		{
			JavaUtils.AdsManagerLogInfo(logTag, logFunction, "UNITY TEST ADS ENABLED!");
		}

		// The instance must exist before initialize, which registers it as the SDK listener.
		s_instance = new UnityAdsManager();

		// The consent flag is written as gdpr.consent metadata on the application context and
		// committed before the SDK is initialized.
		MetaData metaData = new MetaData(AdsManager.activity.getApplicationContext());
		metaData.set("gdpr.consent", userConsent);
		metaData.commit();
		JavaUtils.AdsManagerLog(logTag, logFunction, "Unity SDK is now informed about the user's choice regarding personalized ads. User consent = " + userConsent);

		UnityAds.initialize(AdsManager.activity, gameID, s_instance, testMode);

		// State is reset after initialize, so a repeated Configure discards every recorded
		// placement mapping.
		s_serverIdPrefix = serverIdPrefix;
		s_locations = new HashMap<String, PlacementLocation>();
		s_state = UnityState.NO_SHOW;
		s_currentPlacement = "";

		JavaUtils.AdsManagerLogInfo(logTag, logFunction, "Notify Event ADS_SDK_CONFIGURATION_SUCCEEDED");
		// Sent on every Configure call, as ads type 0 with an empty location.
		NotifyEvent(0, 9, "");
	}

	/**
	 * The overloads fill missing arguments with error code 0, item id 0 and an empty item name
	 * before calling the native UnityAdsNotifyEvent.
	 */
	public static void NotifyEvent(int adsType, int eventType, String adsLocation)
	{
		UnityAdsNotifyEvent(adsType, eventType, 0, 0, "", adsLocation);
	}

	public static void NotifyEvent(int adsType, int eventType, int errorCode, String adsLocation)
	{
		UnityAdsNotifyEvent(adsType, eventType, errorCode, 0, "", adsLocation);
	}

	public static void NotifyEvent(int adsType, int eventType, int errorCode, int itemID, String itemName, String adsLocation)
	{
		UnityAdsNotifyEvent(adsType, eventType, errorCode, itemID, itemName, adsLocation);
	}

	/**
	 * Records the placement as incentivized, then shows it with a server id if it is ready.
	 * Otherwise it reports internal error 11111 and error event 2 for type 3.
	 */
	public static void ShowIncentivized(String sdkLocation, String adsLocation, String serverID)
	{
		final String logTag = "UnityAdsManager.java";
		final String logFunction = "ShowIncentivized";

		if (s_locations != null)
		{
			if (s_locations.containsKey(sdkLocation))
			{
				// A type mismatch only logs a warning; the entry below is overwritten anyway,
				// whereas ShowInterstitial keeps an existing entry.
				if (s_locations.get(sdkLocation).type != 3)
				{
					JavaUtils.AdsManagerLogWarning(logTag, logFunction, "Placement id " + sdkLocation + " is used for multiple locations. This will generate inconsistencies in callbacks");
				}
			}
		 	PlacementLocation lc = new PlacementLocation(adsLocation, sdkLocation, 3);
		 	s_locations.put(sdkLocation, lc);

			JavaUtils.AdsManagerLogInfo(logTag, logFunction, "adsLocation = (" + adsLocation + "), sdkLocation = (" + sdkLocation + ")");

			if (UnityAds.isReady(sdkLocation))
			{
				// Example: prefix "p", adsLocation "shop" and serverID "42" give the sid
				// "p|shop|42", which is committed as the player's server id before showing.
				final String sid = s_serverIdPrefix + "|" + adsLocation + "|" + serverID;

				JavaUtils.AdsManagerLogInfo(logTag, logFunction, "sid = ("+ sid +")");

				PlayerMetaData metaData = new PlayerMetaData(AdsManager.activity);
				metaData.setServerId(sid);
				metaData.commit();

				// State is set before show so that an onUnityAdsError during the show is reported
				// as type 3.
				s_currentPlacement = sdkLocation;
				s_state = UnityState.SHOW_INCENTIVISED;

				UnityAds.show(AdsManager.activity, sdkLocation);
			}
			else
			{
				int error = 11111;
				ReportInternalError(3, error);

				JavaUtils.AdsManagerLogError(logTag, logFunction, "Unity ad not available");
				JavaUtils.AdsManagerLogInfo(logTag, logFunction, "Notify Event ADS_ERROR");
				NotifyEvent(3, 2, adsLocation);
			}
		}
		else
		{
			JavaUtils.AdsManagerLogError(logTag, logFunction, "s_locationsMap is null");
			JavaUtils.AdsManagerLogInfo(logTag, logFunction, "Notify Event ADS_ERROR");
			NotifyEvent(3, 2, adsLocation);
		}
	}

	/**
	 * Same flow as ShowIncentivized with type 1, except that a placement already in s_locations
	 * keeps its entry. A placement first used as incentivized therefore still reports its
	 * callbacks as type 3, and a not-ready ad sends event 2 without an internal-error report.
	 */
	public static void ShowInterstitial(String sdkLocation, String adsLocation)
	{
		final String logTag = "UnityAdsManager.java";
		final String logFunction = "ShowInterstitial";

		if (s_locations != null)
		{
			if (s_locations.containsKey(sdkLocation))
			{
				if (s_locations.get(sdkLocation).type != 1)
				{
					JavaUtils.AdsManagerLogWarning(logTag, logFunction, "Placement id " + sdkLocation + " is used for multiple locations. This will generate inconsistencies in callbacks");
				}
			}
			else
			{
				PlacementLocation lc = new PlacementLocation(adsLocation, sdkLocation, 1);
		 		s_locations.put(sdkLocation, lc);
			}

			JavaUtils.AdsManagerLogInfo(logTag, logFunction, "adsLocation = (" + adsLocation + "), sdkLocation = (" + sdkLocation + ")");

			if (UnityAds.isReady(sdkLocation))
			{
				s_state = UnityState.SHOW_INTERSTITIAL;
				s_currentPlacement = sdkLocation;

				UnityAds.show(AdsManager.activity, sdkLocation);
			}
			else
			{
				JavaUtils.AdsManagerLogError(logTag, logFunction, "Unity ad not available");
				JavaUtils.AdsManagerLogInfo(logTag, logFunction, "Notify Event ADS_ERROR");
				NotifyEvent(1, 2, adsLocation);
			}
		}
		else
		{
			JavaUtils.AdsManagerLogError(logTag, logFunction, "s_locationsMap is null");
			JavaUtils.AdsManagerLogInfo(logTag, logFunction, "Notify Event ADS_ERROR");
			NotifyEvent(1, 2, adsLocation);
		}
	}

	/**
	 * Reports click event 3 with the recorded type and location; an unmapped placement falls back
	 * to type 3 with an empty location.
	 */
	@Override
	public void onUnityAdsClick(String placementId)
	{
		final String logTag = "UnityAdsManager.java";
		final String logFunction = "onUnityAdsClick";

		PlacementLocation location = s_locations.get(placementId);

		if (location == null)
		{
			JavaUtils.AdsManagerLogError(logTag, logFunction, "location NULL");
			JavaUtils.AdsManagerLogInfo(logTag, logFunction, "Notify Event ADS_CLICKED");
			NotifyEvent(3, 3, "");
		}
		else
		{
			JavaUtils.AdsManagerLog(logTag, "onUnityAdsClick", "Notify Event ADS_CLICKED");
			NotifyEvent(location.type, 3, location.adsLocation);
		}
	}

	/**
	 * Reports an internal error, coded by the error enum's ordinal, only while a show is in
	 * progress; with NO_SHOW the error is only logged.
	 */
	@Override
	public void onUnityAdsError(UnityAds.UnityAdsError error, String message)
	{
		JavaUtils.AdsManagerLogError("UnityAdsManager.java ", "onUnityAdsError", "UnityAds error code " + error +" and message " + message);
		if (s_state == UnityState.SHOW_INTERSTITIAL)
		{
			ReportInternalError(1, error.ordinal());
		}
		else if (s_state == UnityState.SHOW_INCENTIVISED)
		{
			ReportInternalError(3, error.ordinal());
		}
	}

	/**
	 * COMPLETED sends reward event 5 with code 0 for type 3 and then finished event 4. SKIPPED
	 * sends reward event 5 with code 1 for type 3 and then event 4. ERROR sends event 2 with
	 * s_errorCode. An unmapped placement sends event 2 as type 3 with no location.
	 */
	@Override
	public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState)
	{
		PlacementLocation location = s_locations.get(placementId);

		// Reset before the branches, so the state returns to NO_SHOW on every path, including
		// unmapped placements.
		s_state = UnityState.NO_SHOW;
		s_currentPlacement = "";

		if (location == null)
		{
			JavaUtils.AdsManagerLogError("UnityAdsManager.java", "onUnityAdsFinish", "location == null");
			JavaUtils.AdsManagerLogInfo("UnityAdsManager.java ", "onUnityAdsFinish", "Notify Event ADS_ERROR");
			NotifyEvent(3, 2, s_errorCode, 0, "", "");
		}
		else if (finishState == UnityAds.FinishState.COMPLETED)
		{
			JavaUtils.AdsManagerLogInfo("UnityAdsManager.java ", "onUnityAdsFinish", "FinishState.COMPLETED");
			if (location.type == 3)
			{
				JavaUtils.AdsManagerLogInfo("UnityAdsManager.java ", "onUnityAdsFinish", "Notify Event ADS_REWARD");
				NotifyEvent(location.type, 5, 0, 0, "", location.adsLocation);
			}
			JavaUtils.AdsManagerLogInfo("UnityAdsManager.java ", "onUnityAdsFinish", "Notify Event ADS_FINISHED");
			NotifyEvent(location.type, 4, location.adsLocation);
		}
		else if (finishState == UnityAds.FinishState.ERROR)
		{
			JavaUtils.AdsManagerLogError("UnityAdsManager.java", "onUnityAdsFinish", "FinishState.ERROR");
			JavaUtils.AdsManagerLogInfo("UnityAdsManager.java ", "onUnityAdsFinish", "Notify Event ADS_ERROR");
			NotifyEvent(location.type, 2, s_errorCode, 0, "", location.adsLocation);
		}
		else if (finishState == UnityAds.FinishState.SKIPPED)
		{
			JavaUtils.AdsManagerLogError("UnityAdsManager.java", "onUnityAdsFinish", "FinishState.SKIPPED");
			if (location.type == 3)
			{
				JavaUtils.AdsManagerLogInfo("UnityAdsManager.java ", "onUnityAdsFinish", "Notify Event ADS_REWARD");
				// The same reward event as COMPLETED, but with error code 1 instead of 0.
				NotifyEvent(3, 5, 1, 0, "", location.adsLocation);
			}
			JavaUtils.AdsManagerLogInfo("UnityAdsManager.java ", "onUnityAdsFinish", "Notify Event ADS_FINISHED");
			NotifyEvent(location.type, 4, location.adsLocation);
		}
	}

	@Override
	public void onUnityAdsReady(String placementId)
	{
		JavaUtils.AdsManagerLogInfo("UnityAdsManager.java", "onUnityAdsReady", "" + placementId);
	}

	@Override
	public void onUnityAdsPlacementStateChanged(String placementId, UnityAds.PlacementState oldState,
			UnityAds.PlacementState newState)
	{
	}

	/**
	 * Reports view event 1 for the placement's recorded type and location, or for type 3 with an
	 * empty location when the placement is unmapped.
	 */
	@Override
	public void onUnityAdsStart(String placementId)
	{
		final String logTag = "UnityAdsManager.java";
		final String logFunction = "onUnityAdsStart";

		PlacementLocation location = s_locations.get(placementId);

		if (location == null)
		{
			JavaUtils.AdsManagerLogError(logTag, logFunction, "location NULL");
			JavaUtils.AdsManagerLogInfo(logTag, logFunction, "Notify Event ADS_VIEW");
			NotifyEvent(3, 1, "");
		}
		else
		{
			JavaUtils.AdsManagerLogInfo(logTag, logFunction, "Notify Event ADS_VIEW");
			NotifyEvent(location.type, 1, location.adsLocation);
		}
	}

	public static void onPause()
	{
	}

	public static void onResume()
	{
	}

	/**
	 * Implemented in native code; every event this class reports ends here.
	 */
	private static native void UnityAdsNotifyEvent(int adsType, int eventType, int errorCode, int itemID, String itemName, String adsLocation);
	public static native void ReportInternalError(int adsType, int errorCode);
}
