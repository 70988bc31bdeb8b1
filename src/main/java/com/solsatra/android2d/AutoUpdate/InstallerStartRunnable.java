package com.solsatra.android2d.AutoUpdate;

/**
 * Shows the download progress dialog on the UI thread and hands it to the installer.
 */
class InstallerStartRunnable implements Runnable {
    final ApkInstaller installer;

    InstallerStartRunnable(ApkInstaller installer) {
        this.installer = installer;
    }

    @Override
    public void run() {
        DownloadProgressDialog dialog = new DownloadProgressDialog(ApkInstaller.activity);
        dialog.show();
        installer.progressDialog = dialog;
    }
}
