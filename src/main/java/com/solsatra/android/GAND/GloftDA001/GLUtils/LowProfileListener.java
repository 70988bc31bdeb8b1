package com.solsatra.android.GAND.GloftDA001.GLUtils;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;

/**
 * Immersive mode: system bars hidden, and hidden again after they come back.
 */
public class LowProfileListener {
    static final int IMMERSIVE_FLAGS = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

    public static void ActivateImmersiveMode(Activity activity) {
        activity.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new ImmersiveListener(activity));
        activity.runOnUiThread(new ImmersiveTask(activity));
    }

    static void MakeImmersive(Activity activity) {
        activity.getWindow().getDecorView().setSystemUiVisibility(IMMERSIVE_FLAGS);
    }

    /**
     * Volume and menu keys bring the system bars back; immersive mode is applied again.
     */
    public static void onKeyDown(Activity activity, int keyCode) {
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN
                || keyCode == KeyEvent.KEYCODE_MENU) {
            activity.runOnUiThread(new ImmersiveTask(activity));
        }
    }
}
