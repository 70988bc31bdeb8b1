/*
 * Runs on a worker thread. It streams the package URL into DownloadSettings.fileName and writes
 * the percentage to ApkInstaller.progressValue and the open dialog. On success it closes the
 * dialog on the UI thread and starts an ACTION_VIEW of the ApkFileProvider URI. Failures set
 * exceptionText and go to installer.showResult, and onFinished is not reached.
 */
package com.solsatra.android2d.AutoUpdate;

import android.content.Intent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the package into the download folder, then hands it to the system installer. A failed
 * download or install shows the error dialog.
 */
class DownloadRunnable implements Runnable {
    final ApkInstaller installer;
    final ApkInstaller.InstallCallback callback;

    DownloadRunnable(ApkInstaller installer, ApkInstaller.InstallCallback callback) {
        this.installer = installer;
        this.callback = callback;
    }

    @Override
    public void run() {
        File file = new File(DownloadSettings.downloadDir, DownloadSettings.fileName);
        try {
            HttpURLConnection con = (HttpURLConnection) new URL(installer.cleanedUrl).openConnection();
            con.setConnectTimeout(15000);
            con.setReadTimeout(15000);
            // -1 when the server sends no length; progress updates are then skipped for the whole
            // download.
            int length = con.getContentLength();
            // Creates the download folder if it is missing; FileOutputStream fails when the parent
            // does not exist.
            file.getParentFile().mkdirs();
            DownloadSettings.downloadStarted = true;
            ApkInstaller.progressValue = 0;
            InputStream in = con.getInputStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                long total = 0;
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    total += n;
                    if (length > 0) {
                        // total is a long, so total*100 does not overflow: 4096 bytes of 8192
                        // gives 50.
                        ApkInstaller.progressValue = (int) (total * 100 / length);
                        ApkInstaller.lastUpdateTime = System.currentTimeMillis();
                        if (installer.progressDialog != null)
                            installer.progressDialog.setProgress(ApkInstaller.progressValue);
                    }
                }
            } finally {
                out.close();
                in.close();
                con.disconnect();
            }
        } catch (Exception e) {
            // Any failure from connecting up to closing ends here with the I/O error text.
            ApkInstaller.exceptionText = ApkInstaller.ioErrorText;
            installer.showResult(callback);
            return;
        }
        // Cleared only after a complete download; the failure paths return before this line.
        DownloadSettings.installInProgress = false;
        // The dialog belongs to the UI thread, so the dismiss is posted there.
        ApkInstaller.activity.runOnUiThread(new DismissProgressRunnable(installer));
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(ApkFileProvider.getUri(ApkInstaller.activity, file), ApkFileProvider.APK_TYPE);
            // The installer reads through the provider, so it needs the read grant; NEW_TASK is
            // there because the intent starts a separate app's activity.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
            ApkInstaller.activity.startActivity(intent);
        } catch (Exception e) {
            ApkInstaller.exceptionText = ApkInstaller.installErrorText;
            installer.showResult(callback);
            return;
        }
        ApkInstaller.installStarted = true;
        // Reached only when the installer activity started; the callback gets the local file path.
        callback.onFinished(file.getPath());
    }
}
