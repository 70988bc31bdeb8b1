/*
 * Click handler for the OK button of the rationale dialog; it sets
 * PermissionPlugin.rationaleAccepted.
 */
package com.solsatra.android.GAND.GloftDA001.PackageUtils;

import android.content.DialogInterface;

class PermissionOkListener implements DialogInterface.OnClickListener {
   final PermissionRationaleDialog owner;

   PermissionOkListener(PermissionRationaleDialog dialogTask) {
      this.owner = dialogTask;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      // Only true is ever written here.
      PermissionPlugin.rationaleAccepted = true;
   }
}
