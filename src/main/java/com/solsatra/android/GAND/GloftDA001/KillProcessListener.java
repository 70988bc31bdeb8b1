package com.solsatra.android.GAND.GloftDA001;

import android.content.DialogInterface;

import com.buongiorno.wrapper.util.Utils;

class KillProcessListener implements DialogInterface.OnClickListener {
    final ErrorDialogRunnable owner;

    KillProcessListener(ErrorDialogRunnable errorDialogRunnable) {
        this.owner = errorDialogRunnable;
    }


    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // Passes this process's own pid, so the OK button ends the app itself.
        Utils.kill(android.os.Process.myPid());
    }
}
