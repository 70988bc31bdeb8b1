/*
 * Click handler that loads SKU details for the test package on AsyncTask's serial background
 * executor; MainActivity.retrieveSkuDetails then posts them to the shared ListView on the UI
 * thread.
 */
package com.solsatra.android.GAND.GloftDA001;

import android.os.AsyncTask;
import android.view.View;
import android.widget.ListView;

class SkuDetailsClickListener implements View.OnClickListener {
    final MainActivity activity;
    final ListView listView;

    SkuDetailsClickListener(MainActivity activity, ListView listView) {
        this.activity = activity;
        this.listView = listView;
    }

    @Override
    public void onClick(View v) {
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                activity.retrieveSkuDetails("com.example.billingtest", listView);
            }
        });
    }
}
