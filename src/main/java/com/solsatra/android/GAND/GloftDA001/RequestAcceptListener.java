package com.solsatra.android.GAND.GloftDA001;

import android.content.DialogInterface;

class RequestAcceptListener implements DialogInterface.OnClickListener {
    final PermissionDialogTask owner;

    RequestAcceptListener(PermissionDialogTask permDialog) {
        this.owner = permDialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // 1 equals Activity.RESULT_FIRST_USER. Only this path and the error dialog's OK set the
        // confirmed flag.
        GamePermission.confirmed = true;
        owner.permission.setResult(1);
        owner.permission.finish();
    }

}
