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
      // On the release only, so the notice shows once per press.
      if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
         AndroidUtils.ShowCannotGoBack();
      }

      // Returning true for every key means back never closes the dialog.
      return true;
   }
}
