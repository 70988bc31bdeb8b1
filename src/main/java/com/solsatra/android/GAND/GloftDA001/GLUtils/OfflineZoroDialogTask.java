package com.solsatra.android.GAND.GloftDA001.GLUtils;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.solsatra.android.GAND.GloftDA001.MainActivity;
import com.solsatra.android.GAND.GloftDA001.R;

final class OfflineZoroDialogTask
implements Runnable {
    OfflineZoroDialogTask() {
    }

    /**
     * Uses a dialog that cannot be cancelled, so its only way out is OK, which exits.
     */
    public void run() {
        AlertDialog alertDialog = new AlertDialog.Builder(MainActivity.getActivityContext()).create();
        alertDialog.setMessage(SUtils.getApplicationContext().getString(R.string.banning_text, SUtils.getApplicationContext()));
        alertDialog.setCancelable(false);
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new ExitDialogClickListener(this));
        alertDialog.show();
    }
}
