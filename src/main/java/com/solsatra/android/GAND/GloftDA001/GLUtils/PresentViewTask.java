/*
 * Raises one view above its siblings when run; any failure is ignored.
 */
package com.solsatra.android.GAND.GloftDA001.GLUtils;

import android.os.Build;
import android.view.View;

final class PresentViewTask
implements Runnable {
    final View view;

    PresentViewTask(View view) {
        this.view = view;
    }

    public void run() {
        try {
            this.view.bringToFront();
            // Before API 19, bringToFront needs the parent redrawn. A view without a parent throws
            // here, and the catch swallows it.
            if (Build.VERSION.SDK_INT < 19) {
                ((View)this.view.getParent()).invalidate();
            }
        }
        catch (Exception e) {
            // empty catch block
        }
    }
}
