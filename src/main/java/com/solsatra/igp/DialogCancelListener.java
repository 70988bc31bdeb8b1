/*
 * Closes the promotion activity when the error dialog from ShowDialogRunnable is cancelled, for
 * example with the back key.
 */
package com.solsatra.igp;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnCancelListener {

    final ShowDialogRunnable owner;

    DialogCancelListener(ShowDialogRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        owner.owner.activity.close();
    }

}
