/*
 * When run, shows the IronSource offerwall for the placement stored in
 * OfferwallIronSource.placementId.
 */
package com.solsatra.adsmanager;

import com.ironsource.mediationsdk.IronSource;

final class ShowOfferwallRunnable implements Runnable
{
    ShowOfferwallRunnable()
    {
    }

    @Override
    public void run()
    {
		IronSource.showOfferwall(OfferwallIronSource.placementId);
    }
}
