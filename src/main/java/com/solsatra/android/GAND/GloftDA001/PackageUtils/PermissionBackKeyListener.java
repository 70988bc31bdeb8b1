package com.solsatra.android.GAND.GloftDA001.PackageUtils;

import android.content.DialogInterface;
import android.view.KeyEvent;

class PermissionBackKeyListener implements DialogInterface.OnKeyListener {
   final PermissionRationaleDialog owner;

   PermissionBackKeyListener(PermissionRationaleDialog dialogTask) {
      this.owner = dialogTask;
   }

   // Consumes every key; releasing the back key only shows a notice.
   @Override
   public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
      // 4 is KEYCODE_BACK and 1 is ACTION_UP, so the notice shows once per release.
      if (keyCode == 4 && event.getAction() == 1) {
         AndroidUtils.ShowCannotGoBack();
      }

      // Returning true for every key means back never closes the dialog.
      return true;
   }
}
