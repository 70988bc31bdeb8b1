package com.solsatra.android.GAND.GloftDA001.GLUtils;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.solsatra.android.GAND.GloftDA001.PackageUtils.plugin.Plugin;

/**
 * Prepares launch tracking when the game starts: the device fields and lists of Tracking, and the
 * WebView user agent that the tracking hit sends.
 */
public class TrackingPlugin implements Plugin {
    @Override
    public void onPluginStart(Activity activity, ViewGroup rootLayout) {
        Tracking.init();
        Device.getUserAgent();
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    @Override
    public void onPreNativeResume() {
    }

    @Override
    public void onPostNativeResume() {
    }

    @Override
    public void onPreNativePause() {
    }

    @Override
    public void onPostNativePause() {
    }
}
