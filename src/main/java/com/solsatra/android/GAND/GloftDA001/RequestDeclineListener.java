package com.solsatra.android.GAND.GloftDA001;

import android.content.DialogInterface;

class RequestDeclineListener implements DialogInterface.OnClickListener {
    final PermissionDialogTask owner;

    RequestDeclineListener(PermissionDialogTask permDialog) {
        this.owner = permDialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // -1 is the value of Activity.RESULT_OK, so the caller gets the same code as from
        // ResultOkCloseListener.
        owner.permission.setResult(-1);
        owner.permission.finish();
    }

}
