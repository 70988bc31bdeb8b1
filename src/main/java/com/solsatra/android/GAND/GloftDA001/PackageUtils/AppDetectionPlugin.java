/*
 * Initializes app detection with the host activity when the plugin starts, then passes that same
 * activity to native code. Every other lifecycle hook does nothing, and activity results are never
 * claimed.
 */
package com.solsatra.android.GAND.GloftDA001.PackageUtils;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.solsatra.android.GAND.GloftDA001.AppDetection;
import com.solsatra.android.GAND.GloftDA001.PackageUtils.plugin.Plugin;

public class AppDetectionPlugin implements Plugin
{
    public void onPluginStart(Activity activity, ViewGroup contentView)
    {
        AppDetection.init(activity);
        // Called after AppDetection.init, so native code gets the activity only once detection has
        // been initialized.
        NativeSetActivity(activity);
    }

    public static native void NativeSetActivity(Activity activity);

    public void onPreNativeResume(){};

    public void onPostNativeResume(){};

    public void onPreNativePause(){};

    public void onPostNativePause(){};

    public boolean onActivityResult(int requestCode, int resultCode, Intent data)
    {
        return false;
    }
}
