/*
 * Shows a message as a toast on the UI thread, reusing the single Toast stored in
 * SUtils.pendingToast across calls.
 */
package com.solsatra.android.GAND.GloftDA001.GLUtils;

import android.view.View;
import android.widget.Toast;

class ToastShowTask
implements Runnable {
    final ToastMessageTask messageTask;

    ToastShowTask(ToastMessageTask toastMessageTask) {
        this.messageTask = toastMessageTask;
    }

    public void run() {
        try {
            View view;
            // The first call creates the toast; later calls only change its text and duration.
            if (SUtils.pendingToast == null) {
                SUtils.pendingToast = Toast.makeText(SUtils.getApplicationContext(), this.messageTask.message, this.messageTask.duration);
            }
            SUtils.pendingToast.setText(this.messageTask.message);
            SUtils.pendingToast.setDuration(this.messageTask.duration);
            // A toast already showing is updated in place rather than shown again. A null view
            // skips this check. Failures are ignored.
            if ((view = SUtils.pendingToast.getView()) != null && view.isShown()) {
                return;
            }
            SUtils.pendingToast.show();
        }
        catch (Exception e) {
            // empty catch block
        }
    }
}
