package com.solsatra.android.GAND.GloftDA001;

import android.content.DialogInterface;

class PermissionRetryListener implements DialogInterface.OnClickListener {
    final PermissionRetryDialogTask owner;

    PermissionRetryListener(PermissionRetryDialogTask permRetryDgl) {
        this.owner = permRetryDgl;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // Request code 0 matches the one RationaleOkListener uses.
        owner.permission.requestPermissions(owner.permissions, 0);
    }

}
