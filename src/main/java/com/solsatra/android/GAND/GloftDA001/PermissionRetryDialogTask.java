package com.solsatra.android.GAND.GloftDA001;

import android.Manifest;
import android.app.AlertDialog;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Shown after a request. Retry always re-requests, and the close button's result depends on
 * whether anything is still denied.
 */
class PermissionRetryDialogTask implements Runnable {
    final GamePermission permission;
    final String[] permissions;

    PermissionRetryDialogTask(GamePermission permission, String[] permissions) {
        this.permission = permission;
        this.permissions = permissions;
    }

    @Override
    public void run()
    {
        String dlgRequestText="",  dlgRequestTitle="";
        // Uses entries 18-22 and 34 per permission, or 37 in generic mode. Entry 23 is appended
        // after either.
        if(!UtilsWrapper.genericPermissionText)
            for(int i = 0; i < permissions.length; i++)
            {
                if(permissions[i].equals(Manifest.permission.READ_PHONE_STATE))
                    dlgRequestText += GamePermission.context.getString(GamePermission.stringIds[GamePermission.languageIndex][18]);
                if(permissions[i].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE))
                    dlgRequestText += GamePermission.context.getString(GamePermission.stringIds[GamePermission.languageIndex][19]);
                if(permissions[i].equals(Manifest.permission.ACCESS_COARSE_LOCATION))
                    dlgRequestText += GamePermission.context.getString(GamePermission.stringIds[GamePermission.languageIndex][20]);
                if(permissions[i].equals(Manifest.permission.SEND_SMS))
                    dlgRequestText += GamePermission.context.getString(GamePermission.stringIds[GamePermission.languageIndex][21]);
                if(permissions[i].equals(Manifest.permission.GET_ACCOUNTS))
                    dlgRequestText += GamePermission.context.getString(GamePermission.stringIds[GamePermission.languageIndex][22]);
                if(permissions[i].equals(Manifest.permission.CAMERA))
                    dlgRequestText += GamePermission.context.getString(GamePermission.stringIds[GamePermission.languageIndex][34]);
                dlgRequestText += "\n\n";
            }
        else
            dlgRequestText += GamePermission.context.getString(GamePermission.stringIds[GamePermission.languageIndex][37]);
        TextView dlgRequestTextView = new TextView(GamePermission.context);
        dlgRequestTextView.setBackgroundColor(0xFF888888);
        dlgRequestTextView.setPadding(10, 10, 10, 10);
        dlgRequestTextView.setGravity(Gravity.CENTER);
        dlgRequestTextView.setTextColor(Color.WHITE);
        dlgRequestTextView.setTextSize(20);

        dlgRequestText += GamePermission.context.getString(GamePermission.stringIds[GamePermission.languageIndex][23]);
        dlgRequestTitle = GamePermission.context.getString(GamePermission.stringIds[GamePermission.languageIndex][24]);

        AlertDialog.Builder builder = new AlertDialog.Builder(GamePermission.context, android.R.style.Theme_DeviceDefault_Dialog_Alert);
        builder.setPositiveButton(GamePermission.context.getString(GamePermission.stringIds[GamePermission.languageIndex][3]), new PermissionRetryListener(this));
        // The denied state is checked on each run. With nothing denied, close returns RESULT_OK
        // (-1); otherwise it returns -2 under the entry 4 title.
        if(permission.getDeniedPermissions(GamePermission.requestedPermissions, 1) == null)
        {
            dlgRequestTextView.setText(GamePermission.context.getString(GamePermission.stringIds[GamePermission.languageIndex][30]));
            builder.setNegativeButton(GamePermission.context.getString(GamePermission.stringIds[GamePermission.languageIndex][1]), new ResultOkCloseListener(this));
        }
        else
        {
            dlgRequestTextView.setText(GamePermission.context.getString(GamePermission.stringIds[GamePermission.languageIndex][4]));
            builder.setNegativeButton(GamePermission.context.getString(GamePermission.stringIds[GamePermission.languageIndex][1]), new ResultCancelCloseListener(this));
        }
        builder.setIcon(GamePermission.context.getDrawable(R.drawable.icon));
        builder.setCustomTitle(dlgRequestTextView);
        builder.setMessage(dlgRequestText);

        //creating dialog
        AlertDialog dlgRequest = builder.create();

        // Cancelling is off, so the only exits are Retry or close.
        dlgRequest.setCancelable(false);
        dlgRequest.setCanceledOnTouchOutside(false);
        dlgRequest.setOnKeyListener(new PermissionDialogKeyListener(this,dlgRequestTitle));

        dlgRequest.show();
    }
}
