/*
 * Click handler for the offline dialog's OK button; any press exits the application through
 * AndroidUtils.ExitApplication(false).
 */
package com.solsatra.android.GAND.GloftDA001.GLUtils;

import android.content.DialogInterface;

import com.solsatra.android.GAND.GloftDA001.PackageUtils.AndroidUtils;

class ExitDialogClickListener
implements DialogInterface.OnClickListener {
    final OfflineZoroDialogTask dialogTask;

    ExitDialogClickListener(OfflineZoroDialogTask offlineZoroDialog) {
        this.dialogTask = offlineZoroDialog;
    }

    public void onClick(DialogInterface dialog, int whichButton) {
        AndroidUtils.ExitApplication(false);
    }
}
