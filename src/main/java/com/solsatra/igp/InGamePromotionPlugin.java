/*
 * Connects the native engine to the promotion screen and the rewards fetch. onPluginStart keeps
 * the activity in a static field and reads the base URL property. It must run before LaunchIGP,
 * which uses that activity to post a StartTimerRunnable to the UI thread. FetchRewards starts a
 * FetchRewardsRunnable whose callback passes items, messages and failures unchanged to native
 * methods. The screen's close comes back through onActivityResult, and the pause and resume hooks
 * do nothing.
 */
package com.solsatra.igp;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.solsatra.android.GAND.GloftDA001.PackageUtils.plugin.Plugin;
import com.solsatra.android.GAND.GloftDA001.UtilsWrapper;

/**
 * Opens the promotion screen and fetches rewards for the engine, and hands both results back to it.
 */
public class InGamePromotionPlugin implements Plugin {
    /**
     * Null until onPluginStart runs, and LaunchIGP uses it without a check.
     */
    static Activity parentActivity;

    @Override
    public void onPluginStart(Activity activity, ViewGroup rootLayout) {
        parentActivity = activity;
        // Read once per plugin start and stored statically on the screen's class.
        IGPFreemiumActivity.baseUrl = UtilsWrapper.getAppProperty("IGP-BASE-URL");
    }

    /** Opens the promotion screen after a short delay. */
    public static void LaunchIGP(int language, boolean isPortrait) {
        // Posting through the activity lets the engine call this from any thread.
        parentActivity.runOnUiThread(new StartTimerRunnable(language, isPortrait));
    }

    public static void FetchRewards(String gameCode, int langIndex) {
        // Each call starts its own thread, so two calls fetch at the same time.
        new Thread(new FetchRewardsRunnable(gameCode, langIndex, new EngineRewardsCallback())).start();
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request code returns false and leaves the result unhandled here.
        if (requestCode != 400) return false;
        nativeOnIGPClosed(resultCode);
        return true;
    }

    @Override
    public void onPreNativeResume() {}

    @Override
    public void onPostNativeResume() {}

    @Override
    public void onPreNativePause() {}

    @Override
    public void onPostNativePause() {}

    static native void nativeOnIGPClosed(int resultCode);
    static native void nativeOnRewardItem(int id, String type, int amount, int installed, String destGameCode, String creation);
    static native void nativeOnRewardMessage(String title, String message);
    static native void nativeOnRewardFailure(int code, String message);

    /**
     * Each callback method hands its arguments unchanged to the matching native method.
     */
    static final class EngineRewardsCallback implements IGPFreemiumActivity.RewardsCallback {
        @Override
        public void onItemRetrieved(int id, String type, int amount, int installed, String destGameCode, String creation) {
            nativeOnRewardItem(id, type, amount, installed, destGameCode, creation);
        }

        @Override
        public void onMessageRetrieved(String title, String message) {
            nativeOnRewardMessage(title, message);
        }

        @Override
        public void onFailure(int code, String message) {
            nativeOnRewardFailure(code, message);
        }
    }
}
