package com.solsatra.android.GAND.GloftDA001;

import android.app.Activity;
import android.content.DialogInterface;

class ResultOkCloseListener implements DialogInterface.OnClickListener {
    final PermissionRetryDialogTask owner;

    ResultOkCloseListener(PermissionRetryDialogTask permRetryDgl) {
        this.owner = permRetryDgl;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // The same code RequestDeclineListener sends.
        owner.permission.setResult(Activity.RESULT_OK);
        owner.permission.finish();
    }

}
