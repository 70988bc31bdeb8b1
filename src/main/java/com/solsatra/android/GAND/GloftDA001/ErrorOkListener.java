package com.solsatra.android.GAND.GloftDA001;

import android.app.Activity;
import android.content.DialogInterface;

class ErrorOkListener implements DialogInterface.OnClickListener {
    final PermissionDialogTask owner;

    ErrorOkListener(PermissionDialogTask permDialog) {
        this.owner = permDialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // Sets the confirmed flag before finishing, with another result than the request dialog's.
        GamePermission.confirmed = true;
        owner.permission.setResult(Activity.RESULT_CANCELED);
        owner.permission.finish();
    }

}
