/*
 * Dismisses and forgets the activity's progress dialog, if there is one, then requests garbage
 * collection.
 */
package com.solsatra.igp;

class DismissProgressRunnable implements Runnable {

    final IGPFreemiumActivity activity;

    DismissProgressRunnable(IGPFreemiumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            if (activity.progressDialog != null) activity.progressDialog.dismiss();
            // If dismiss throws, the catch skips this line and the field keeps the old dialog.
            activity.progressDialog = null;
            System.gc();
        }
        catch (Exception ignored) {}
    }

}
