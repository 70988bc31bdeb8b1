/*
 * Click handler for the cancel button of the denied-permission dialog; it stores result 1 in
 * PermissionPlugin.dialogResult.
 */
package com.solsatra.android.GAND.GloftDA001.PackageUtils;

import android.content.DialogInterface;

class PermissionCancelListener implements DialogInterface.OnClickListener {
   final PermissionDeniedDialog owner;

   PermissionCancelListener(PermissionDeniedDialog dialogTask) {
      this.owner = dialogTask;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      // 1 is also the value the back key sets on that dialog.
      PermissionPlugin.dialogResult = 1;
   }
}
