/*
 * Passes a cancelled install dialog on to the onCancel method of the InstallCallback held by the
 * InstallDialogRunnable that built this listener.
 */
package com.solsatra.android2d.AutoUpdate;

import android.content.DialogInterface;

class DownloadCancelListener implements DialogInterface.OnCancelListener {
	final InstallDialogRunnable owner;

	DownloadCancelListener(InstallDialogRunnable callback) {
		this.owner = callback;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		owner.callback.onCancel();
	}
}
