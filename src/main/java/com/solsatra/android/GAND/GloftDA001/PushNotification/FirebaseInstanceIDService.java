/*
 * When Firebase refreshes the instance-ID token, calls SimplifiedAndroidUtils.GetRegistrationID.
 */
package com.solsatra.android.GAND.GloftDA001.PushNotification;

import com.google.firebase.iid.FirebaseInstanceIdService;

public class FirebaseInstanceIDService extends FirebaseInstanceIdService {
    @Override
    public void onTokenRefresh() {
        SimplifiedAndroidUtils.GetRegistrationID();
    }
}
