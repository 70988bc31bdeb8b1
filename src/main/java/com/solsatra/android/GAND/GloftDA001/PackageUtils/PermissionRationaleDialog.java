/*
 * Runnable that shows a centred alert explaining why a permission is required. Its title comes
 * from the request_permission_title_require string, and its only button is OK. OK sets
 * PermissionPlugin.rationaleAccepted. The back key is swallowed and only shows a notice, so OK is
 * the only way to close the dialog.
 */
package com.solsatra.android.GAND.GloftDA001.PackageUtils;

import android.app.AlertDialog;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.solsatra.android.GAND.GloftDA001.GLUtils.SUtils;
import com.solsatra.android.GAND.GloftDA001.R;

final class PermissionRationaleDialog implements Runnable {
   final String message;

   PermissionRationaleDialog(String message) {
      this.message = message;
   }

   @Override
   public void run() {
      AlertDialog.Builder builder = new AlertDialog.Builder(PermissionPlugin.activity, R.style.PermissionPopupTheme);
      // The title string is read from the application context's resources, while the dialog itself
      // is built on PermissionPlugin.activity.
      builder.setCustomTitle(PermissionPlugin.getCustomTitle(SUtils.getApplicationContext().getResources().getString(R.string.request_permission_title_require))).setMessage(this.message).setCancelable(false).setOnKeyListener(new PermissionBackKeyListener(this)).setPositiveButton(R.string.UTILS_SKB_OK, new PermissionOkListener(this));
      AlertDialog dialog = builder.create();
      Window window = dialog.getWindow();
      window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
      window.setGravity(Gravity.CENTER);
      // Cancel is turned off on both the builder and the dialog, and touches outside are ignored.
      dialog.setCancelable(false);
      dialog.setCanceledOnTouchOutside(false);
      dialog.show();
      ((TextView)dialog.findViewById(android.R.id.message)).setGravity(Gravity.CENTER);
   }
}
