/*
 * Reacts to the end of an update for an UpdateGameRunnable. When the stored status is 2, 3 or 5,
 * onFinished finishes MainActivity's activity on API 28 and up and calls Utils.exit(0) below that,
 * and onCancel calls Utils.exit(0). With any other status, onFinished finishes AutoUpdate's
 * activity and onCancel only clears AutoUpdate.downloading.
 */
package com.solsatra.android2d.AutoUpdate;

import android.os.Build;

import com.buongiorno.wrapper.util.Utils;
import com.solsatra.android.GAND.GloftDA001.MainActivity;

class UpdateFinishCallback implements ApkInstaller.InstallCallback {
	final UpdateGameRunnable starter;

	UpdateFinishCallback(UpdateGameRunnable starter) {
		this.starter = starter;
	}

	@Override
	public void onFinished(String path) {
		// GetStatus reads preferences on each of these up to three calls.
		if (AutoUpdate.GetStatus() == 2 ||
				AutoUpdate.GetStatus() == 3 ||
				AutoUpdate.GetStatus() == 5) {
			if (Build.VERSION.SDK_INT >= 28) {
					MainActivity.getActivityContext().finish();
				} else {
					Utils.exit(0);
				}
		} else {
			AutoUpdate.getActivity().finish();
		}
	}

	@Override
	public void onCancel() {
		// Cleared before the status check, so it is reset whatever the status is.
		AutoUpdate.downloading = false;
		if (AutoUpdate.GetStatus() == 2 ||
				AutoUpdate.GetStatus() == 3 ||
				AutoUpdate.GetStatus() == 5) {
			Utils.exit(0);
		}
	}
}
