/*
 * Fetches the Google advertising ID on its own thread, because the Play services call blocks. It
 * stores the ID and a status code in Device's static fields.
 */
package com.solsatra.android.GAND.GloftDA001.GLUtils;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;

final class AdvertisingIdTask
extends Thread {
    AdvertisingIdTask() {
    }

    public void run() {
        try {
            AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(SUtils.getApplicationContext());
            // Status is 1 when ad tracking is limited and 0 otherwise. Failures set 2 when Play
            // services are missing, 4 for any other error, and an empty ID.
            if (adInfo.isLimitAdTrackingEnabled()) {
                Device.googleAdIdStatus = 1;
            } else {
                Device.googleAdIdStatus = 0;
            }
            Device.googleAdId = adInfo.getId();
        }
        catch (GooglePlayServicesNotAvailableException e) {
            Device.googleAdIdStatus = 2;
            Device.googleAdId = "";
        }
        catch (Exception e2) {
            Device.googleAdIdStatus = 4;
            Device.googleAdId = "";
        }
    }
}
