/*
 * Wraps one FAN rewarded video placement for an incentivized parent and turns the SDK's callbacks
 * into FAN events tagged with the parent's ad location. LoadAd and ShowAd post tasks to
 * AdsManager.view. m_isLoadInProgress stays true from LoadAd until onAdLoaded or onError; it
 * blocks repeat loads and tells onError whether a load or a show failed. onAdLoaded stamps
 * m_loadingTime and clears the shared FAN failure counter, while a failed load increments that
 * counter. A loaded ad counts as usable for about an hour after loading.
 */
package com.solsatra.adsmanager;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.facebook.ads.S2SRewardedVideoAdListener;

import java.util.Calendar;

public class FANRewardedVideoAd implements RewardedVideoAdListener, S2SRewardedVideoAdListener
{
	public RewardedVideoAd m_rewardedVideoAd;
	public boolean m_isLoadInProgress;
	public final String m_placement;
	/**
	 * Milliseconds at the last successful load; it is 0 until then, which makes the expiry check
	 * report expired.
	 */
	public long m_loadingTime;
	public FANIncentivizedAd m_incentivizedFANInstance;

	public FANRewardedVideoAd(FANIncentivizedAd parent, String placementId)
	{
		this.m_isLoadInProgress = false;
		this.m_rewardedVideoAd = null;
		this.m_placement = placementId;
		this.m_incentivizedFANInstance = parent;
	}

	public boolean IsAdUsable()
	{
		// All three conditions must hold: an ad object exists, the SDK says it is loaded, and the
		// load is no older than the expiry window.
		return (this.m_rewardedVideoAd != null) && (this.m_rewardedVideoAd.isAdLoaded()) && (!IsLoadingTimeExpired());
	}

	public boolean IsLoadingTimeExpired(){
		long duration  = Calendar.getInstance().getTimeInMillis() - this.m_loadingTime;
		// toMinutes truncates: 3,659,999 ms gives 60 and the ad is still fresh, while 3,660,000 ms
		// gives 61 and the ad is expired.
		long diffInMinutes = java.util.concurrent.TimeUnit.MILLISECONDS.toMinutes(duration);

		// A negative age, for example after the clock moves backwards, is also treated as expired.
		if(diffInMinutes > 60 || diffInMinutes < 0){
			JavaUtils.AdsManagerLogInfo("FANRewardedVideoAd.java", "IsLoadingTimeExpired", "Placement " + this.m_placement + " was cached for more than an hour. It needs to be reloaded");
			return true;
		}
		return false;
	}

	public void LoadAd()
	{
		// Only one load runs at a time; repeated calls while a load is pending do nothing and send
		// no event.
		if (this.m_isLoadInProgress) return;
		this.m_isLoadInProgress = true;
		if (AdsManager.view !=null) AdsManager.view.post(new RewardedVideoLoadTask(this, this));
		else
		{
			// The flag is cleared so a later LoadAd can try again once the view exists.
			this.m_isLoadInProgress = false;
			JavaUtils.AdsManagerLogInfo("FANRewardedVideoAd.java ", "LoadAd", "Notify Event ADS_LOAD_FAILED");
			FAN.NotifyEvent(3, 8, this.m_incentivizedFANInstance.adsLocation);
		}
	}

	public void ShowAd()
	{
		JavaUtils.AdsManagerLogInfo("FANRewardedVideoAd.java", "ShowAd", "Display placement " + this.m_placement);
		if (AdsManager.view !=null) AdsManager.view.post(new RewardedVideoShowTask(this));
		else
		{
			JavaUtils.AdsManagerLogInfo("FANRewardedVideoAd.java", "ShowAs", "Notify Event ADS_ERROR");
			FAN.NotifyEvent(3, 2, 0, this.m_incentivizedFANInstance.adsLocation);
		}
	}
	@Override
	public void onAdClicked(Ad ad)
	{
		JavaUtils.AdsManagerLogInfo("FANRewardedVideoAd.java", "onAdClicked", "Notify Event ADS_CLICKED");
		FAN.NotifyEvent(3, 3, this.m_incentivizedFANInstance.adsLocation);
	}

	@Override
	public void onAdLoaded(Ad ad)
	{
		JavaUtils.AdsManagerLogInfo("FANRewardedVideoAd.java", "onAdLoaded", "Placement " + this.m_placement + " loaded successfully");
		this.m_isLoadInProgress = false;
		this.m_loadingTime = Calendar.getInstance().getTimeInMillis();
		FAN.ResetFailedLoadsCounter();
		JavaUtils.AdsManagerLogInfo("FANRewardedVideoAd.java ", "onAdLoaded", "Notify Event ADS_LOADED");
		FAN.NotifyEvent(3, 0, this.m_incentivizedFANInstance.adsLocation);
	}

	@Override
	public void onError(Ad ad, AdError adError)
	{
		int errorCode = 0;
		// The error code falls back to 0 when the SDK passes no error object.
		if (adError != null) errorCode = adError.getErrorCode();
		JavaUtils.AdsManagerLogError("FANRewardedVideoAd.java", "onError", "error code = (" + errorCode +") error message = (" +  (adError != null ? adError.getErrorMessage() : "") + ")");

		// A load in progress means this error ends that load: it sends event 8 and counts a
		// failure. Otherwise the error is a display error and sends event 2.
		if (this.m_isLoadInProgress)
		{
			JavaUtils.AdsManagerLogInfo("FANRewardedVideoAd.java ", "onError", "Notify Event ADS_LOAD_FAILED");
			FAN.NotifyEvent(3, 8, this.m_incentivizedFANInstance.adsLocation);
			this.m_isLoadInProgress = false;
			FAN.IncrementNumberOfFailedLoads();
		}
		else 
		{
			JavaUtils.AdsManagerLogInfo("FANRewardedVideoAd.java", "onError", "Notify Event ADS_ERROR");
			FAN.NotifyEvent(3, 2, 0, this.m_incentivizedFANInstance.adsLocation);
		}
		// The internal error is reported in both cases, with the code found above.
		FAN.ReportInternalError(3, errorCode);
	}

	@Override
	public void onLoggingImpression(Ad ad)
	{
		JavaUtils.AdsManagerLogInfo("FANRewardedVideoAd.java", "onLoggingImpression", "Notify Event ADS_VIEW");
		FAN.NotifyEvent(3, 1, this.m_incentivizedFANInstance.adsLocation);
	}

	@Override
	public void onRewardServerFailed()
	{
		JavaUtils.AdsManagerLogInfo("FANRewardedVideoAd.java", "onRewardServerFailed ", "Notify Event ADS_REWARD");
		// This sends the same reward event 5 as success, but with error code 1 marking the failed
		// server-side check.
		FAN.NotifyEvent(3, 5, 1, this.m_incentivizedFANInstance.adsLocation);
	}

	@Override
	public void onRewardServerSuccess()
	{
		JavaUtils.AdsManagerLogInfo("FANRewardedVideoAd.java", "onRewardServerSuccess", "Notify Event ADS_REWARD");
		FAN.NotifyEvent(3, 5, this.m_incentivizedFANInstance.adsLocation);
	}

	@Override
	public void onRewardedVideoClosed()
	{
		JavaUtils.AdsManagerLogInfo("FANRewardedVideoAd.java", "onRewardedVideoClosed", "Notify Event ADS_FINISHED");
		FAN.NotifyEvent(3, 4, this.m_incentivizedFANInstance.adsLocation);
	}

	@Override
	public void onRewardedVideoCompleted()
	{
		// Completion only logs; the reward event comes from the server callbacks.
		JavaUtils.AdsManagerLogInfo("FANRewardedVideoAd.java", "onRewardedVideoCompleted", "");
	}
}
