/*
 * Plugin entry point: on start it hands the host activity and its view group to the bridge
 * library, and its pause and resume hooks do nothing.
 */
package com.solsatra.popupslib;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.solsatra.android.GAND.GloftDA001.PackageUtils.plugin.Plugin;

public class PopupslibPlugin implements Plugin
{
	@Override
	public void onPluginStart(Activity activity, ViewGroup viewGroup)
	{
		// The cast requires the host to pass a RelativeLayout; any other ViewGroup throws
		// ClassCastException here.
		PopUpsBridgeClass.InitBridgeLibrary(activity, (RelativeLayout) viewGroup) ;
	}
	
	@Override
	public void onPreNativePause()	{}

	@Override
	public void onPreNativeResume() {}

	@Override
	public void onPostNativePause() {}

	@Override
	public void onPostNativeResume() {}
	
	@Override
	public boolean onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Returning false reports that this plugin handled no activity result.
		return false;
	}
	
	
}
