package com.solsatra.android.GAND.GloftDA001;

import android.content.DialogInterface;

class ErrorCancelListener implements DialogInterface.OnClickListener {
    final PermissionDialogTask owner;

    ErrorCancelListener(PermissionDialogTask permDialog) {
        this.owner = permDialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // The retry dialog's close button uses the same result code, -2.
        owner.permission.setResult(-2);
        owner.permission.finish();
    }

}
