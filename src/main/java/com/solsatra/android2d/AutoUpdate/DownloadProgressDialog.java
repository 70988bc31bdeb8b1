/*
 * Built once per display. It takes its progress, message and cancelability from ApkInstaller's
 * static fields at construction, and DownloadRunnable then updates the bar through setProgress.
 */
package com.solsatra.android2d.AutoUpdate;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.TextView;

import com.buongiorno.sharedatalib.R;

/**
 * Horizontal 0-100 progress of the download, titled with the app name in the engine's title size.
 */
class DownloadProgressDialog extends ProgressDialog {
    DownloadProgressDialog(Context context) {
        super(context);
        TextView title = new TextView(context);
        title.setText(context.getString(R.string.app_name));
        if (UpdateOptions.downloadDialogTitleFontSize > 0)
            title.setTextSize(UpdateOptions.downloadDialogTitleFontSize);
        setCustomTitle(title);
        setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        setMax(100);
        // Starts at the current percentage, so a dialog shown after the download began does not
        // jump back to 0.
        setProgress(ApkInstaller.progressValue);
        setMessage(ApkInstaller.downloadingText);
        // Follows the installer's flag, which is false for a forced update.
        setCancelable(ApkInstaller.dismissable);
    }
}
