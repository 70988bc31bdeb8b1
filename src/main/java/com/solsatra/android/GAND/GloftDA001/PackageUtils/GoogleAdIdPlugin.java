/*
 * Refreshes the Google advertising ID each time the native side is about to resume, by resetting
 * Device's cached status and then starting initialization again. Every other hook does nothing,
 * and onActivityResult returns false.
 */
package com.solsatra.android.GAND.GloftDA001.PackageUtils;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.solsatra.android.GAND.GloftDA001.GLUtils.Device;
import com.solsatra.android.GAND.GloftDA001.PackageUtils.plugin.Plugin;

public class GoogleAdIdPlugin implements Plugin
{
    @Override
    public void onPreNativeResume()
    {
        // The reset runs first, so initGoogleAdId starts from a cleared status on each resume.
        Device.resetGoogleAdIdStatus();
        Device.initGoogleAdId();
    }

    @Override
    public void onPostNativeResume()
    {
    }

    @Override
    public void onPreNativePause()
    {
    }

    @Override
    public void onPostNativePause()
    {
    }

    @Override
    public void onPluginStart(Activity activity, ViewGroup viewGroup)
    {
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data)
    {
        return false;
    }
}
