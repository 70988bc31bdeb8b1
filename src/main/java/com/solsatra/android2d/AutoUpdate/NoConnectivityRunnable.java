package com.solsatra.android2d.AutoUpdate;

/**
 * No network: the error dialog shows the I/O error text, and closing it cancels the update.
 */
class NoConnectivityRunnable implements Runnable {
    final ApkInstaller installer;
    final ApkInstaller.InstallCallback callback;

    NoConnectivityRunnable(ApkInstaller installer, ApkInstaller.InstallCallback callback) {
        this.installer = installer;
        this.callback = callback;
    }

    @Override
    public void run() {
        ApkInstaller.exceptionText = ApkInstaller.ioErrorText;
        installer.showResult(callback);
    }
}
