/*
 * Shows an alert with ApkInstaller.exceptionText parsed as HTML and the app name as its title, and
 * ApkInstaller posts it to the UI thread. The Ok button and cancelling the dialog both end in the
 * callback's onCancel.
 */
package com.solsatra.android2d.AutoUpdate;

import android.app.AlertDialog;
import android.text.Html;

import com.buongiorno.sharedatalib.R;

class InstallDialogRunnable implements Runnable {
	final ApkInstaller installer;
	final ApkInstaller.InstallCallback callback;

	InstallDialogRunnable(ApkInstaller installer, ApkInstaller.InstallCallback callback) {
		this.installer = installer;
		this.callback = callback;
	}

	@Override
	public void run() {
		new AlertDialog.Builder(ApkInstaller.activity)
				.setMessage(Html.fromHtml(ApkInstaller.exceptionText))
				.setNeutralButton("Ok", new NeutralClickListener(this))
				.setOnCancelListener(new DownloadCancelListener(this))
				.setTitle(ApkInstaller.activity.getString(R.string.app_name)).show();
	}
}
