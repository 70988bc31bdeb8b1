/*
 * Shows IronSource rewarded videos and forwards the SDK's rewarded video callbacks to
 * IronSourceAds as events for ad type 3. The state lives in static fields. ShowIncentivized
 * records the placement and ad location, and every later callback reports against the most recent
 * show. SetCustomID must run before ShowIncentivized for the id to be included in the user id sent
 * to the SDK. Clicks, start, end and availability changes are only logged.
 */
package com.solsatra.adsmanager;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

class IncentivizedIronSource implements RewardedVideoListener
{
  /**
   * These fields are shared by all instances and callbacks; ShowIncentivized and SetCustomID set
   * them, and they stay empty until then.
   */
  private static String placement = "";
  private static String adsLocation = "";
  private static String customId = "";
  
  public static boolean CheckIncentivizedAdAvailable(String sdkLocation)
  {
    // A video must be loaded and this placement must not be capped; if either check fails, the
    // method logs a warning and returns false.
    boolean insAvailable = (IronSource.isRewardedVideoAvailable()) && (!IronSource.isRewardedVideoPlacementCapped(sdkLocation));
    if (!insAvailable) {
		JavaUtils.AdsManagerLogWarning("IncentivizedIronSource.java", "CheckIncentivizedAdAvailable", "IronSource isRewardedVideoAvailable returned false for sdkLocation = (" + sdkLocation + ")");
	}
    return insAvailable;
  }
  
  public static void SetCustomID(String newCustomId)
  {
    customId = newCustomId;
  }
  
  public static void ShowIncentivized(String sdkLocation, String aLocation, String arg)
  {
    placement = sdkLocation;
    adsLocation = aLocation;
    // Same two checks as CheckIncentivizedAdAvailable; on failure it reports a fixed internal
    // error code and event 2 without showing anything.
    if ((!IronSource.isRewardedVideoAvailable()) || (IronSource.isRewardedVideoPlacementCapped(sdkLocation)))
    {
      JavaUtils.AdsManagerLogInfo("IncentivizedIronSource.java", "onRewardedVideoAdShowFailed", "Ad not available for show");
      IronSourceAds.ReportInternalError(3, 11111);
      JavaUtils.AdsManagerLogError("IncentivizedIronSource.java", "onRewardedVideoAdShowFailed", "Notify Event ADS_ERROR");
      IronSourceAds.NotifyEvent(3, placement, 2, 0, 0, "", adsLocation);
    }
    else
    {
		JavaUtils.AdsManagerLogInfo("IncentivizedIronSource.java", "ShowIncentivized", "sdkLocation = (" + sdkLocation + ")");
		// Joins three parts with '|': customId "u1", adsLocation "shop" and arg "x" give
		// "u1|shop|x".
		String sid = customId + "|" + adsLocation + "|" + arg;
       JavaUtils.AdsManagerLogInfo("IncentivizedIronSource.java", "ShowIncentivized", "sid = (" + sid + ")");
       // The id is set before the show is posted, so the SDK already has it when the show runs.
       IronSource.setDynamicUserId(sid);
       AdsManager.view.post(new IronSourceShowRewardedRunnable(sdkLocation));
    }
  }
  
  @Override
  public void onRewardedVideoAvailabilityChanged(boolean available)
  {
    JavaUtils.AdsManagerLogInfo("IncentivizedIronSource.java", "onRewardedVideoAvailabilityChanged", "IronSource Incentivized onRewardedVideoAvailabilityChanged " + available);
  }
  
  @Override
  public void onRewardedVideoAdClicked(Placement adPlacement)
  {
    // Only logs; no click event is sent.
    JavaUtils.AdsManagerLog("IncentivizedVungle.java ", "onRewardedVideoAdClicked", "IronSource Incentivized - User clicked on ad on adsLocation = " + adsLocation);
  }
  
  @Override
  public void onRewardedVideoAdShowFailed(IronSourceError ironError)
  {
    // A null error still sends event 2; only the internal error report is skipped.
    if (ironError != null)
    {
      JavaUtils.AdsManagerLogError("IncentivizedIronSource.java", "onRewardedVideoAdShowFailed", "Ad show failed with error code " +  ironError.getErrorCode() +" and message " + ironError.getErrorMessage());
      IronSourceAds.ReportInternalError(3, ironError.getErrorCode());
    }
    JavaUtils.AdsManagerLogError("IncentivizedIronSource.java", "onRewardedVideoAdShowFailed", "Notify Event ADS_ERROR");
    IronSourceAds.NotifyEvent(3, placement, 2, 0, 0, "", adsLocation);
  }
  
  @Override
  public void onRewardedVideoAdStarted()
  {
    JavaUtils.AdsManagerLogInfo("IncentivizedIronSource.java", "onRewardedVideoAdStarted", "");
  }
  
  @Override
  public void onRewardedVideoAdClosed()
  {
    JavaUtils.AdsManagerLogInfo("IncentivizedIronSource.java", "onRewardedVideoAdClosed", "Notify Event ADS_FINISHED");
    // The reward event goes out from onRewardedVideoAdRewarded below, only for a video the user earned it on.
    IronSourceAds.NotifyEvent(3, placement, 4, adsLocation);
  }
  
  @Override
  public void onRewardedVideoAdOpened()
  {
    JavaUtils.AdsManagerLogInfo("IncentivizedIronSource.java", "onRewardedVideoAdOpened", "Notify Event ADS_VIEW");
    IronSourceAds.NotifyEvent(3, placement, 1, adsLocation);
  }
  
  @Override
  public void onRewardedVideoAdRewarded(Placement adPlacement)
  {
    JavaUtils.AdsManagerLogInfo("IncentivizedIronSource.java", "onRewardedVideoAdRewarded", "Notify Event ADS_REWARD");
    // The placement and location sent with event 5 come from the last ShowIncentivized call, not
    // from adPlacement.
    IronSourceAds.NotifyEvent(3, placement, 5, 0, 0, "", adsLocation);
  }
  
  @Override
  public void onRewardedVideoAdEnded() {
     JavaUtils.AdsManagerLogInfo("IncentivizedIronSource.java", "onRewardedVideoAdEnded", "");
  }
}
