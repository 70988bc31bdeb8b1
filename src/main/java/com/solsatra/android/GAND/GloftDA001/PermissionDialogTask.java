package com.solsatra.android.GAND.GloftDA001;

import android.Manifest;
import android.app.AlertDialog;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * On run, shows one of two dialogs. If any requested permission is already denied, it shows an
 * error dialog with results 0 or -2. Otherwise it shows a request dialog with results 1 or -1.
 */
class PermissionDialogTask implements Runnable {
    final GamePermission permission;
    final String[] permissions;

    PermissionDialogTask(GamePermission permission, String[] permissions) {
        this.permission=permission;
        this.permissions = permissions;
    }


    @Override
    public void run()
    {
        // Null means nothing is denied. The check reads GamePermission.requestedPermissions, not
        // the permissions field.
        String[] permissionsDenied = permission.getDeniedPermissions(GamePermission.requestedPermissions, 1);
        // stringIds is indexed by language row, then entry. Entry 24 is only used as the Back
        // toast text.
        String dlgRequestTitle = GamePermission.context.getString(GamePermission.stringIds[GamePermission.languageIndex][24]);
        TextView titleTextView = new TextView(GamePermission.context);
        titleTextView.setBackgroundColor(0xFF888888);
        titleTextView.setPadding(10, 10, 10, 10);
        titleTextView.setGravity(Gravity.CENTER);
        titleTextView.setTextColor(Color.WHITE);
        titleTextView.setTextSize(20);
        String dlgRequestText = "";

        if (permissionsDenied != null) {
            titleTextView.setText(GamePermission.context.getString(GamePermission.stringIds[GamePermission.languageIndex][4]));
            dlgRequestText += GamePermission.context.getString(GamePermission.stringIds[GamePermission.languageIndex][11]);

            AlertDialog dlgError = new AlertDialog.Builder(GamePermission.context, android.R.style.Theme_DeviceDefault_Dialog_Alert)
                .setPositiveButton(GamePermission.context.getString(GamePermission.stringIds[GamePermission.languageIndex][0]), new ErrorOkListener(this))
                .setNegativeButton(GamePermission.context.getString(GamePermission.stringIds[GamePermission.languageIndex][1]), new ErrorCancelListener(this))
                .setIcon(GamePermission.context.getDrawable(R.drawable.icon))
                    .setCustomTitle(titleTextView)
                    .setMessage(dlgRequestText)
                    .create();

            // With no cancel and no outside-touch dismissal, the dialog closes only through a
            // button, so a result is always set before finish.
            dlgError.setCancelable(false);
            dlgError.setCanceledOnTouchOutside(false);

            dlgError.setOnKeyListener(new ErrorKeyListener(this, dlgRequestTitle));

            dlgError.show();
        }
        else
        {
            // Each permission adds a blank line even when it is unrecognised. Generic mode adds
            // only entry 36.
            if(!UtilsWrapper.genericPermissionText)
                for(int i = 0; i < permissions.length; i++)
                {
                    if(permissions[i].equals(Manifest.permission.READ_PHONE_STATE))
                        dlgRequestText += GamePermission.context.getString(GamePermission.stringIds[GamePermission.languageIndex][12]);
                    if(permissions[i].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE))
                        dlgRequestText += GamePermission.context.getString(GamePermission.stringIds[GamePermission.languageIndex][13]);
                    if(permissions[i].equals(Manifest.permission.ACCESS_COARSE_LOCATION))
                        dlgRequestText += GamePermission.context.getString(GamePermission.stringIds[GamePermission.languageIndex][14]);
                    if(permissions[i].equals(Manifest.permission.SEND_SMS))
                        dlgRequestText += GamePermission.context.getString(GamePermission.stringIds[GamePermission.languageIndex][15]);
                    if(permissions[i].equals(Manifest.permission.GET_ACCOUNTS))
                        dlgRequestText += GamePermission.context.getString(GamePermission.stringIds[GamePermission.languageIndex][16]);
                    if(permissions[i].equals(Manifest.permission.CAMERA))
                        dlgRequestText += GamePermission.context.getString(GamePermission.stringIds[GamePermission.languageIndex][33]);
                    dlgRequestText += "\n\n";
                }
            else
                dlgRequestText += GamePermission.context.getString(GamePermission.stringIds[GamePermission.languageIndex][36]);

            titleTextView.setText(GamePermission.context.getString(GamePermission.stringIds[GamePermission.languageIndex][30]));

            // Entry 17 ends the message in both the specific and the generic case.
            dlgRequestText += GamePermission.context.getString(GamePermission.stringIds[GamePermission.languageIndex][17]);
            AlertDialog dlgRequest = new AlertDialog.Builder(GamePermission.context, android.R.style.Theme_DeviceDefault_Dialog_Alert)
                    .setPositiveButton(GamePermission.context.getString(GamePermission.stringIds[GamePermission.languageIndex][0]), new RequestAcceptListener(this))
                    .setNegativeButton(GamePermission.context.getString(GamePermission.stringIds[GamePermission.languageIndex][1]), new RequestDeclineListener(this))
                    .setIcon(GamePermission.context.getDrawable(R.drawable.icon))
                    .setCustomTitle(titleTextView)
                    .setMessage(dlgRequestText)
                    .create();

            dlgRequest.setCancelable(false);
            dlgRequest.setCanceledOnTouchOutside(false);

            dlgRequest.setOnKeyListener(new RequestKeyListener(this, dlgRequestTitle));

            dlgRequest.show();
        }
    }
}
