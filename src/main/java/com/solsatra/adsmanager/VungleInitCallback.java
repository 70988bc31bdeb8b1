/*
 * Receives the outcome of Vungle.init and reports it with first argument 3 and an empty placement
 * and location: event 9 on success, or event 10 on failure after logging the throwable's message
 * when there is one. Auto-cached ads are only logged.
 */
package com.solsatra.adsmanager;

import com.vungle.warren.InitCallback;

class VungleInitCallback implements InitCallback
{
	final VungleConfigRunnable configurer;

	VungleInitCallback(final VungleConfigRunnable config)
	{
		this.configurer = config;
	}

	@Override
	public void onAutoCacheAdAvailable(String placementId)
	{
		JavaUtils.AdsManagerLogInfo("VungleAds.java", "onAutoCacheAdAvailable", placementId);
	}

	@Override
	public void onSuccess()
	{
		final String logTag = "VungleAds.java";
		final String logFunction = "InitCallback.onSuccess";
		JavaUtils.AdsManagerLogInfo(logTag, logFunction, "Notify Event ADS_SDK_CONFIGURATION_SUCCEEDED");
		VungleAds.NotifyEvent(3, "", 9, "");
	}

	@Override
	public void onError(Throwable throwable)
	{
		if (throwable != null)
		{
			final String logTag = "VungleAds.java";
			final String logFunction = "InitCallback.onError";
			JavaUtils.AdsManagerLogError(logTag, logFunction, " Vungle SDK configuration failed with message: " + throwable.getLocalizedMessage());
		}
		JavaUtils.AdsManagerLogInfo("VungleAds.java", "onInitCallbackError", "Notify Event ADS_SDK_CONFIGURATION_FAILED");
		// Sent even when throwable is null, so every failure reaches native code.
		VungleAds.NotifyEvent(3, "", 10, "");
	}
}
