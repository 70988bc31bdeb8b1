package com.solsatra.android2d.AutoUpdate;

/**
 * Closes the download progress dialog on the UI thread.
 */
class DismissProgressRunnable implements Runnable {
    final ApkInstaller installer;

    DismissProgressRunnable(ApkInstaller installer) {
        this.installer = installer;
    }

    @Override
    public void run() {
        if (installer.progressDialog != null) {
            installer.progressDialog.dismiss();
            installer.progressDialog = null;
        }
    }
}
