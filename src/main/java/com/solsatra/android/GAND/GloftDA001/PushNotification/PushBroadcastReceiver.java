/*
 * Forwards each broadcast's "get_broadcast_push" string extra to
 * SimplifiedAndroidUtils.nativeSendPNData; a missing extra is passed on as null.
 */
package com.solsatra.android.GAND.GloftDA001.PushNotification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class PushBroadcastReceiver extends BroadcastReceiver {
    @Override
	public void onReceive(Context context, Intent intent) {
		SimplifiedAndroidUtils.nativeSendPNData(intent.getStringExtra("get_broadcast_push"));
	}
}
