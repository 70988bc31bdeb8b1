/*
 * Runs RemoteImageManager.GetIrisService with the application context on a separate thread.
 */
package com.solsatra.android.GAND.GloftDA001.PushNotification;

import com.solsatra.android.GAND.GloftDA001.GLUtils.SUtils;

final class IrisServiceThread extends Thread {
    @Override
	public void run() {
		RemoteImageManager.GetIrisService(SUtils.getApplicationContext());
	}
}
