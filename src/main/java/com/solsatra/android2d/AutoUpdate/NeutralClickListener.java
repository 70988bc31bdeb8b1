/*
 * Handles the dialog's Ok button by calling the callback's onCancel, the same path that cancelling
 * the dialog takes.
 */
package com.solsatra.android2d.AutoUpdate;

import android.content.DialogInterface;

class NeutralClickListener implements DialogInterface.OnClickListener {
	final InstallDialogRunnable owner;

	NeutralClickListener(InstallDialogRunnable callback) {
		this.owner = callback;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.callback.onCancel();
	}
}
