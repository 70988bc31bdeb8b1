package com.solsatra.android.GAND.GloftDA001;

import android.content.DialogInterface;

class ErrorOkListener implements DialogInterface.OnClickListener {
    final PermissionDialogTask owner;

    ErrorOkListener(PermissionDialogTask permDialog) {
        this.owner = permDialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // Sets the confirmed flag before finishing. Result 0 is Activity.RESULT_CANCELED, not the
        // request dialog's 1.
        GamePermission.confirmed = true;
        owner.permission.setResult(0);
        owner.permission.finish();
    }

}
