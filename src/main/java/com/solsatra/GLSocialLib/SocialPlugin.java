package com.solsatra.GLSocialLib;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.solsatra.GLSocialLib.GameAPI.GameAPIAndroidGLSocialLib;
import com.solsatra.android.GAND.GloftDA001.PackageUtils.plugin.Plugin;

/**
 * Plugin entry that starts the game API on the game activity. The other hooks do nothing.
 */
public class SocialPlugin implements Plugin
{
	@Override
	public void onPluginStart(Activity activity, ViewGroup viewGroup)
	{
		new GameAPIAndroidGLSocialLib(activity);
	}

	@Override
	public void onPreNativePause() {}

	@Override
	public void onPreNativeResume() {}

	@Override
	public void onPostNativePause() {}

	@Override
	public void onPostNativeResume() {}

	@Override
	public boolean onActivityResult(int requestCode, int resultCode, Intent data)
	{
		return false;
	}
}
