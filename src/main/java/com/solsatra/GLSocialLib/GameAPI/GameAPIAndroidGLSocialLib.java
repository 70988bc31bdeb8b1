package com.solsatra.GLSocialLib.GameAPI;

import android.app.Activity;

/**
 * Java side of the game API. The engine asks for REST queries here, and their results go back
 * through the two natives. s_instance is set when the social plugin starts.
 */
public class GameAPIAndroidGLSocialLib {
    public static GameAPIAndroidGLSocialLib s_instance = null;
    private final Activity gameActivity;

    public GameAPIAndroidGLSocialLib(Activity activity) {
        this.gameActivity = activity;
        s_instance = this;
    }

    public Activity getGameActivity() {
        return this.gameActivity;
    }

    /**
     * Called by the engine. The query blocks, so it runs on its own thread.
     */
    public static void getRest(String url, String token) {
        new Thread(new RestTask(s_instance.getGameActivity(), url, token)).start();
    }

    public static native void nativeGameAPIDidNotComplete(String error);

    public static native void nativeGameAPICompleteWithData(String data, boolean flag, Object extra);
}
