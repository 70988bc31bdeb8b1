/*
 * Click handler for the open-settings button of the denied-permission dialog; it records result 3
 * and opens a settings screen through StartActivity.
 */
package com.solsatra.android.GAND.GloftDA001.PackageUtils;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.buongiorno.wrapper.StartActivity;

class PermissionSettingsListener implements DialogInterface.OnClickListener {
   final PermissionDeniedDialog owner;

   PermissionSettingsListener(PermissionDeniedDialog dialogTask) {
      this.owner = dialogTask;
   }

   // Opens this app's settings page, falling back to the general application settings.
   @Override
   public void onClick(DialogInterface dialog, int which) {
      // The result is set before any launch, so it stays 3 even if a launch throws.
      PermissionPlugin.dialogResult = 3;

      try {
         Intent detailsIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
         // The package URI is fixed to this app's package name, so the details page shown is this
         // app's.
         detailsIntent.setData(Uri.parse("package:com.solsatra.android.GAND.GloftDA001"));
         // NEW_TASK lets the activity start in its own task.
         detailsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
         StartActivity.startActivity(PermissionPlugin.activity, detailsIntent);
      } catch (Exception e) {
         Intent settingsIntent = new Intent("android.settings.APPLICATION_SETTINGS");
         settingsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
         StartActivity.startActivity(PermissionPlugin.activity, settingsIntent);
      }

   }
}
