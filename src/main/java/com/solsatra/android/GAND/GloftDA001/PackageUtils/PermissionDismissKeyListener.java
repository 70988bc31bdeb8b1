package com.solsatra.android.GAND.GloftDA001.PackageUtils;

import android.content.DialogInterface;
import android.view.KeyEvent;

class PermissionDismissKeyListener implements DialogInterface.OnKeyListener {
   final PermissionDeniedDialog owner;

   PermissionDismissKeyListener(PermissionDeniedDialog dialogTask) {
      this.owner = dialogTask;
   }

   // Releasing the back key counts as cancel.
   @Override
   public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
      // 4 is KEYCODE_BACK and 1 is ACTION_UP; since the dialog is not cancelable, back would
      // otherwise do nothing.
      if (keyCode == 4 && event.getAction() == 1) {
         PermissionPlugin.dialogResult = 1;
         dialog.dismiss();
         return true;
      } else {
         // Other keys are left to the dialog's normal handling.
         return false;
      }
   }
}
