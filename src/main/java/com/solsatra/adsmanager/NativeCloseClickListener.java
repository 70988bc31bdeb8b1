/*
 * Click handler for the native ad's close button; a click logs and then hides the ad through
 * NativeFAN.HideNative.
 */
package com.solsatra.adsmanager;

import android.view.View;

final class NativeCloseClickListener implements View.OnClickListener
{
	@Override
	public void onClick(View v)
	{
		 // The Close Native button is clicked
		JavaUtils.AdsManagerLogInfo("NativeFAN.java", "ShowNative", "Click closeAdButton(FAN) native");
		NativeFAN.HideNative();
	}
}
