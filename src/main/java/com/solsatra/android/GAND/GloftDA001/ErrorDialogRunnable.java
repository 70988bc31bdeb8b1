package com.solsatra.android.GAND.GloftDA001;

import android.app.AlertDialog;

final class ErrorDialogRunnable implements Runnable
{
    @Override
    public void run()
    {
        // Cannot be cancelled or dismissed by an outside touch, so OK, which ends the process, is
        // the only exit.
        AlertDialog dlgError = (new AlertDialog.Builder(UtilsWrapper.getContext())).setTitle("title").setMessage("message").setCancelable(false).setPositiveButton("OK",new KillProcessListener(this)).create();
        dlgError.setCanceledOnTouchOutside(false);
        dlgError.show();
    }
}
