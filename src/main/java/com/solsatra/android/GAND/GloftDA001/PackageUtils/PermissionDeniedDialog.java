/*
 * Runnable that builds and shows a centred alert saying a permission was denied. The alert has a
 * cancel button and a positive button, which either retries or opens settings depending on
 * openSettings. The buttons and the back key report through PermissionPlugin.dialogResult: 1 for
 * cancel or back, 2 for retry, 3 for settings. The dialog is built on PermissionPlugin.activity,
 * which must be set before run.
 */
package com.solsatra.android.GAND.GloftDA001.PackageUtils;

import android.app.AlertDialog;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.solsatra.android.GAND.GloftDA001.R;

final class PermissionDeniedDialog implements Runnable {
   final String title;
   final String message;
   final boolean openSettings;

   PermissionDeniedDialog(String title, String message, boolean openSettings) {
      this.title = title;
      this.message = message;
      this.openSettings = openSettings;
   }

   @Override
   public void run() {
      AlertDialog.Builder builder = new AlertDialog.Builder(PermissionPlugin.activity, R.style.PermissionPopupTheme);
      builder.setCustomTitle(PermissionPlugin.getCustomTitle(this.title)).setMessage(this.message).setCancelable(false).setOnKeyListener(new PermissionDismissKeyListener(this)).setNegativeButton(R.string.UTILS_SKB_CANCEL, new PermissionCancelListener(this));
      // When openSettings is true the positive button leads to the settings screen; otherwise it
      // records a retry.
      if (this.openSettings) {
         builder.setPositiveButton(R.string.UTILS_SKB_OPEN_SETTINGS, new PermissionSettingsListener(this));
      } else {
         builder.setPositiveButton(R.string.UTILS_SKB_RETRY, new PermissionRetryListener(this));
      }

      AlertDialog dialog = builder.create();
      Window window = dialog.getWindow();
      // Wrap-content layout with centre gravity keeps the window sized to its content and placed
      // in the middle of the screen.
      window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
      window.setGravity(Gravity.CENTER);
      // Cancel is turned off on the dialog as well as the builder, and touches outside are
      // ignored, so the dialog closes only through a button or the back key handler.
      dialog.setCancelable(false);
      dialog.setCanceledOnTouchOutside(false);
      dialog.show();
      ((TextView)dialog.findViewById(android.R.id.message)).setGravity(Gravity.CENTER);
   }
}
