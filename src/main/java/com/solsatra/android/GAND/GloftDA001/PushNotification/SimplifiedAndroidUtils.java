package com.solsatra.android.GAND.GloftDA001.PushNotification;

import android.content.ContentValues;
import android.content.Context;

import com.google.firebase.iid.FirebaseInstanceId;
import com.solsatra.android.GAND.GloftDA001.GLUtils.SUtils;

import java.lang.ref.WeakReference;

/**
 * Push notification helpers: registration, notification building and the launch from a push.
 */
public class SimplifiedAndroidUtils {
    public static WeakReference<Context> contextRef = null;

    /**
     * The push token, also kept as the Endpoint row of the push database.
     */
    public static String GetRegistrationID() {
        String token = FirebaseInstanceId.getInstance().getToken();
        Context context = contextRef != null && contextRef.get() != null ? contextRef.get() : SUtils.getApplicationContext();
        if (token != null && !token.isEmpty() && context != null) {
            ContentValues values = new ContentValues();
            values.put(PushDatabaseHelper.Endpoint.ID, 0);
            values.put(PushDatabaseHelper.Endpoint.TRANSPORT, "fcm");
            values.put(PushDatabaseHelper.Endpoint.REG_ID, token);
            PushMessageStore store = new PushMessageStore(context);
            store.open();
            store.saveEndpoint(values);
        }
        return token;
    }
}
