/*
 * Watches system UI visibility for one activity and, each time the bars become visible, schedules
 * ImmersiveDelayTask to hide them.
 */
package com.solsatra.android.GAND.GloftDA001.GLUtils;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

final class ImmersiveListener
implements View.OnSystemUiVisibilityChangeListener {
    final Activity activity;

    ImmersiveListener(Activity immersiveView) {
        this.activity = immersiveView;
    }

    public void onSystemUiVisibilityChange(int visibility) {
        // The system bars are showing; they are hidden again after 3 seconds.
        if (visibility == View.SYSTEM_UI_FLAG_VISIBLE) {
            Runnable makeImmersive = new ImmersiveDelayTask(this);
            // new Handler() binds to the calling thread's looper, which for view callbacks is the
            // UI thread. Each change to visible posts another task.
            new Handler().postDelayed(makeImmersive, 3000L);
        }
    }
}
