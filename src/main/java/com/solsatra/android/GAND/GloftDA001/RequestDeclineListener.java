package com.solsatra.android.GAND.GloftDA001;

import android.app.Activity;
import android.content.DialogInterface;

class RequestDeclineListener implements DialogInterface.OnClickListener {
    final PermissionDialogTask owner;

    RequestDeclineListener(PermissionDialogTask permDialog) {
        this.owner = permDialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // The caller gets the same code as from ResultOkCloseListener.
        owner.permission.setResult(Activity.RESULT_OK);
        owner.permission.finish();
    }

}
