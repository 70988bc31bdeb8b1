package com.solsatra.android.GAND.GloftDA001;

import android.content.DialogInterface;

class ResultCancelCloseListener implements DialogInterface.OnClickListener {
    final PermissionRetryDialogTask owner;

    ResultCancelCloseListener(PermissionRetryDialogTask permRetryDgl) {
        this.owner = permRetryDgl;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // Shares result -2 with ErrorCancelListener.
        owner.permission.setResult(-2);
        owner.permission.finish();
    }

}
