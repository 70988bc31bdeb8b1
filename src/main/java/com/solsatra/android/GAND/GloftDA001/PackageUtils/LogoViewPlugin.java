package com.solsatra.android.GAND.GloftDA001.PackageUtils;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.solsatra.android.GAND.GloftDA001.PackageUtils.plugin.Plugin;

/**
 * The splash logo and the loading overlay. One instance is loaded as a plugin and MainActivity
 * makes another, so the state they share is static.
 */
public class LogoViewPlugin implements Plugin {
    static Activity activity = null;
    static ViewGroup container = null;
    static LogoImageView logoView = null;
    private static LogoViewPlugin instance = null;

    @Override
    public void onPluginStart(Activity a, ViewGroup rootLayout) {
        activity = a;
        container = rootLayout;
        instance = this;
    }

    public void ShowLogo(int imageResource, int width, int height) {
        logoView = new LogoImageView(activity, imageResource, width, height);
        AndroidUtils.showLogo = true;
        activity.runOnUiThread(new LogoShowTask(this));
    }

    /**
     * Called from the logo timer's thread. Hides the logo once.
     */
    public synchronized void CloseLogo() {
        if (AndroidUtils.showLogo && logoView != null) {
            AndroidUtils.showLogo = false;
            activity.runOnUiThread(new LogoHideTask(this));
        }
    }

    /** Engine entry point: shows the loading overlay. */
    public static void ShowLoadingView() {
        activity.runOnUiThread(new ShowLoadingViewTask(instance));
    }

    /** Engine entry point: hides the loading overlay. */
    public static void HideLoadingView() {
        activity.runOnUiThread(new HideLoadingViewTask(instance));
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
