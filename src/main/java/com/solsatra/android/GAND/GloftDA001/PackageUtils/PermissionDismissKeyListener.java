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
      // Since the dialog is not cancelable, back would otherwise do nothing.
      if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
         PermissionPlugin.dialogResult = 1;
         dialog.dismiss();
         return true;
      } else {
         // Other keys are left to the dialog's normal handling.
         return false;
      }
   }
}
