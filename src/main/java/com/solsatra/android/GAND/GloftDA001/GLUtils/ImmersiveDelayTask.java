/*
 * Hides the system bars again for the activity held by an ImmersiveListener. It reads the activity
 * through the listener rather than keeping its own reference, and runs on the thread whose Handler
 * posted it.
 */
package com.solsatra.android.GAND.GloftDA001.GLUtils;

import android.os.Build;
import android.view.View;

class ImmersiveDelayTask
implements Runnable {
    final ImmersiveListener listener;

    ImmersiveDelayTask(ImmersiveListener immersiveListener) {
        this.listener = immersiveListener;
    }

    public void run() {
        // Immersive mode needs API 19. Older versions clear the flags, then set low profile.
        if (Build.VERSION.SDK_INT < 19) {
            this.listener.activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            this.listener.activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
        } else {
            LowProfileListener.MakeImmersive(this.listener.activity);
        }
    }
}
