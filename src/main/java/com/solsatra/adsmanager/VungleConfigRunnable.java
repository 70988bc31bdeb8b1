/*
 * Runs on the view's thread after VungleAds.Configure posts it. With an activity present it passes
 * the consent choice to Vungle as opted in or out, starts Vungle.init with a VungleInitCallback
 * and stores customId in VungleAds. Without an activity it only logs an error.
 */
package com.solsatra.adsmanager;

import com.vungle.warren.Vungle;

final class VungleConfigRunnable implements Runnable
{
	final boolean userConsent;
	final String appID;
	final String customId;

	VungleConfigRunnable(boolean userConsent, String appID, String customId)
	{
		this.userConsent = userConsent;
		this.appID = appID;
		this.customId = customId;
	}

    @Override
    public void run()
    {
		if (AdsManager.activity == null)
		{
			final String logTag = "VungleAds.java";
			final String logFunction = "Configure";
			JavaUtils.AdsManagerLogError(logTag, logFunction, "MainActivity is null. VungleAds SDK will not get configured");
		}
		else
		{
			if (this.userConsent)
			{
				Vungle.updateConsentStatus(Vungle.Consent.OPTED_IN,"1.0.0");
			}
			else
			{
				Vungle.updateConsentStatus(Vungle.Consent.OPTED_OUT,"1.0.0");
			}

			Vungle.init(this.appID, AdsManager.activity.getApplicationContext(), new VungleInitCallback(this));
			VungleAds.customId = this.customId;
		}
    }
}
