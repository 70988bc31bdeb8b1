package com.solsatra.android.GAND.GloftDA001;

import android.app.Activity;
import android.content.DialogInterface;

class RequestAcceptListener implements DialogInterface.OnClickListener {
    final PermissionDialogTask owner;

    RequestAcceptListener(PermissionDialogTask permDialog) {
        this.owner = permDialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // Only this path and the error dialog's OK set the confirmed flag.
        GamePermission.confirmed = true;
        owner.permission.setResult(Activity.RESULT_FIRST_USER);
        owner.permission.finish();
    }

}
