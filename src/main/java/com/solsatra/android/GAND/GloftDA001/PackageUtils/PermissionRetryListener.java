/*
 * Click handler for the retry button of the denied-permission dialog; it stores result 2 in
 * PermissionPlugin.dialogResult.
 */
package com.solsatra.android.GAND.GloftDA001.PackageUtils;

import android.content.DialogInterface;

class PermissionRetryListener implements DialogInterface.OnClickListener {
   final PermissionDeniedDialog owner;

   PermissionRetryListener(PermissionDeniedDialog dialogTask) {
      this.owner = dialogTask;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      // 2 is the retry code; cancel uses 1 and settings uses 3.
      PermissionPlugin.dialogResult = 2;
   }
}
