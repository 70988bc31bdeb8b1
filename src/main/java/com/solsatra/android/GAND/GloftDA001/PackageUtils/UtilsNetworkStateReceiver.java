/*
 * Reports the active network's connected state to native code each time the receiver fires.
 */
package com.solsatra.android.GAND.GloftDA001.PackageUtils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells the engine whether a network connection is up, on every connectivity change.
 */
public class UtilsNetworkStateReceiver extends BroadcastReceiver {
    public static native void NativeNetworkStateChanged(boolean connected);

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service and no active network both report false, the same as a
        // network that is not yet connected.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        NativeNetworkStateChanged(info != null && info.isConnected());
    }
}
