/*
 * Closes the promotion activity when the error dialog's button is pressed, whichever button sent
 * the click.
 */
package com.solsatra.igp;

import android.content.DialogInterface;

class DialogClickListener implements DialogInterface.OnClickListener {

    final ShowDialogRunnable owner;

    DialogClickListener(ShowDialogRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.owner.activity.close();
    }

}
