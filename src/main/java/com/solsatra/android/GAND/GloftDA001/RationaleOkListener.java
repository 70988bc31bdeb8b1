package com.solsatra.android.GAND.GloftDA001;

import android.content.DialogInterface;

class RationaleOkListener implements DialogInterface.OnClickListener {
    final RationaleDialogTask owner;

    RationaleOkListener(RationaleDialogTask rationalDialog) {
        this.owner = rationalDialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // Uses request code 0, the same code PermissionRetryListener uses.
        owner.permission.requestPermissions(owner.permissions,0);
    }

}
