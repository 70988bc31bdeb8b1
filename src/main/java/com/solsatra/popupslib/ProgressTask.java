/*
 * Shows or dismisses a single spinner dialog that cannot be cancelled, kept in the manager's
 * progressDialog field. Because it creates and shows a dialog, it has to run on the UI thread.
 */
package com.solsatra.popupslib;

import android.app.ProgressDialog;

class ProgressTask implements Runnable {
    ProgressTask(PopUpsManager manager, boolean visible, String text)
    {
        this.manager = manager;
        this.show = visible;
        this.message = text;
    }
    final PopUpsManager manager;
    final boolean show;
    final String message;

    @Override
    public void run() {
        if (show) {
            // Dismissing the existing dialog first keeps one dialog on screen when show is
            // requested twice; the new message replaces the old one.
            if (manager.progressDialog != null) {
                manager.progressDialog.dismiss();
            }
            manager.progressDialog = new ProgressDialog(manager.activity);
            manager.progressDialog.setCancelable(false);
            manager.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            manager.progressDialog.setMessage(this.message);
            manager.progressDialog.show();
        } else if (manager.progressDialog != null) {
            manager.progressDialog.dismiss();
            manager.progressDialog = null;
        }
    }
}
