/*
 * Plugin that records the game's activity and root ViewGroup when it starts, so AndroidWebView can
 * build and attach its web views. The four resume and pause hooks do nothing.
 */
package com.solsatra.glads;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.solsatra.android.GAND.GloftDA001.PackageUtils.plugin.Plugin;

/**
 * Keeps the activity and the game's root layout, where AndroidWebView puts its HTML ads.
 */
public class GLAdsV2Plugin implements Plugin {
    /**
     * Null until onPluginStart runs, so AndroidWebView must not be constructed before then.
     */
    static Activity activity;
    static ViewGroup rootLayout;

    @Override
    public void onPluginStart(Activity act, ViewGroup view) {
        activity = act;
        rootLayout = view;
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Returns false, so the result is left for other handlers.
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
