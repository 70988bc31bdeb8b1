/*
 * Shows the CAN_GO_BACK string as a toast on the UI thread, reusing the one Toast kept in
 * SUtils.lastToast.
 */
package com.solsatra.android.GAND.GloftDA001.GLUtils;

import android.view.View;
import android.widget.Toast;

import com.solsatra.android.GAND.GloftDA001.R;

class CantGoBackToastTask
implements Runnable {
    final CantGoBackPopupTask popupTask;

    CantGoBackToastTask(CantGoBackPopupTask popupTaskInstance) {
        this.popupTask = popupTaskInstance;
    }

    public void run() {
        try {
            View view;
            // Created on first use and then reused, so repeated calls update one toast instead of
            // stacking new ones.
            if (SUtils.lastToast == null) {
                SUtils.lastToast = Toast.makeText(SUtils.getApplicationContext(), R.string.CAN_GO_BACK, this.popupTask.duration);
            }
            SUtils.lastToast.setText(R.string.CAN_GO_BACK);
            SUtils.lastToast.setDuration(this.popupTask.duration);
            // A toast already on screen only gets its text and duration updated. When getView
            // returns null, show is always called. Any failure is ignored.
            if ((view = SUtils.lastToast.getView()) != null && view.isShown()) {
                return;
            }
            SUtils.lastToast.show();
        }
        catch (Exception e) {
            // empty catch block
        }
    }
}
