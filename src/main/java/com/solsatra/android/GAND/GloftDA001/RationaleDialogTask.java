package com.solsatra.android.GAND.GloftDA001;

import android.Manifest;
import android.app.AlertDialog;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Explains why the permissions are needed. The only button re-requests them, and the dialog cannot
 * be cancelled, so the user has no way to skip the request.
 */
class RationaleDialogTask implements Runnable {
    final GamePermission permission;
    final String[] permissions;

    RationaleDialogTask(GamePermission permission, String[] permissions) {
        this.permission = permission;
        this.permissions = permissions;
    }

    @Override
    public void run()
    {
        String dlgRequestText="";
        String dlgRequestTitle="";
        // Uses entries 25-29 and 35 per permission, or 38 in generic mode. Each permission adds a
        // blank line even when it is unrecognised.
        if(!UtilsWrapper.genericPermissionText)
            for(int i = 0; i < permissions.length; i++)
            {
                if(permissions[i].equals(Manifest.permission.READ_PHONE_STATE))
                       dlgRequestText += GamePermission.context.getString(GamePermission.stringIds[GamePermission.languageIndex][25]);
                if(permissions[i].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE))
                       dlgRequestText += GamePermission.context.getString(GamePermission.stringIds[GamePermission.languageIndex][26]);
                if(permissions[i].equals(Manifest.permission.ACCESS_COARSE_LOCATION))
                       dlgRequestText += GamePermission.context.getString(GamePermission.stringIds[GamePermission.languageIndex][27]);
                if(permissions[i].equals(Manifest.permission.SEND_SMS))
                       dlgRequestText += GamePermission.context.getString(GamePermission.stringIds[GamePermission.languageIndex][28]);
                if(permissions[i].equals(Manifest.permission.GET_ACCOUNTS))
                       dlgRequestText += GamePermission.context.getString(GamePermission.stringIds[GamePermission.languageIndex][29]);
                if(permissions[i].equals(Manifest.permission.CAMERA))
                       dlgRequestText += GamePermission.context.getString(GamePermission.stringIds[GamePermission.languageIndex][35]);
                dlgRequestText += "\n\n";
            }
        else
            dlgRequestText += GamePermission.context.getString(GamePermission.stringIds[GamePermission.languageIndex][38]);
        TextView dlgRequestTextView = new TextView(GamePermission.context);
        dlgRequestTextView.setText(GamePermission.context.getString(GamePermission.stringIds[GamePermission.languageIndex][30]));
        dlgRequestTextView.setBackgroundColor(0xFF888888);
        dlgRequestTextView.setPadding(10, 10, 10, 10);
        dlgRequestTextView.setGravity(Gravity.CENTER);
        dlgRequestTextView.setTextColor(Color.WHITE);
        dlgRequestTextView.setTextSize(20);

        // Entry 24 is shown only as the Back toast. The visible title is entry 30.
        dlgRequestTitle = GamePermission.context.getString(GamePermission.stringIds[GamePermission.languageIndex][24]);

        AlertDialog dlgRequest = new AlertDialog.Builder(GamePermission.context, android.R.style.Theme_DeviceDefault_Dialog_Alert)
                .setPositiveButton(GamePermission.context.getString(GamePermission.stringIds[GamePermission.languageIndex][31]), new RationaleOkListener(this))
                .setIcon(GamePermission.context.getDrawable(R.drawable.icon))
                .setCustomTitle(dlgRequestTextView)
                .setMessage(dlgRequestText)
                .create();

        // There is no negative button and cancelling is off, so the OK button is the only way out.
        dlgRequest.setCancelable(false);
        dlgRequest.setCanceledOnTouchOutside(false);

        dlgRequest.setOnKeyListener(new RationaleKeyListener(this, dlgRequestTitle));
        dlgRequest.show();
    }
}
