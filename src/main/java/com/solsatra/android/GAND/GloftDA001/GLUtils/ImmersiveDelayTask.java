package com.solsatra.android.GAND.GloftDA001.GLUtils;

import android.os.Build;

class ImmersiveDelayTask
implements Runnable {
    final ImmersiveListener listener;

    ImmersiveDelayTask(ImmersiveListener immersiveListener) {
        this.listener = immersiveListener;
    }

    public void run() {
        // Immersive mode needs API 19. Older versions clear the flags, then set low profile (flag
        // 1).
        if (Build.VERSION.SDK_INT < 19) {
            this.listener.activity.getWindow().getDecorView().setSystemUiVisibility(0);
            this.listener.activity.getWindow().getDecorView().setSystemUiVisibility(1);
        } else {
            LowProfileListener.MakeImmersive(this.listener.activity);
        }
    }
}
