/*
 * Plugin hook that starts AdsManager with the host activity and view when the plugin starts, and
 * passes pause and resume through. AdsManager's pause and resume handlers are empty, so only the
 * start call does anything.
 */
package com.solsatra.adsmanager;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.solsatra.android.GAND.GloftDA001.PackageUtils.plugin.Plugin;

public class AdsManagerPlugin implements Plugin {
    @Override
    public void onPluginStart(Activity act, ViewGroup view) {
        AdsManager.Init(act, view);
    }

    @Override
    public void onPreNativePause() {
    }

    @Override
    public void onPostNativePause() {
        AdsManager.Pause();
    }

    @Override
    public void onPreNativeResume() {
        AdsManager.Resume();
    }

    @Override
    public void onPostNativeResume() {
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Returns false for every request, never claiming an activity result.
        return false;
    }
}
