/*
 * Wraps LowProfileListener.MakeImmersive for one activity as a Runnable so it can be posted or
 * scheduled.
 */
package com.solsatra.android.GAND.GloftDA001.GLUtils;

import android.app.Activity;

final class ImmersiveTask
implements Runnable {
    final Activity activity;

    ImmersiveTask(Activity activity) {
        this.activity = activity;
    }

    public void run() {
        LowProfileListener.MakeImmersive(this.activity);
    }
}
