/*
 * Click handler for the billing test's consume button. It calls MainActivity.consumePurchase for
 * the selected SKU on AsyncTask's serial background executor, which then posts the refreshed
 * purchase list to the shared ListView.
 */
package com.solsatra.android.GAND.GloftDA001;

import android.os.AsyncTask;
import android.view.View;
import android.widget.ListView;

class ConsumeClickListener implements View.OnClickListener {
    final MainActivity activity;
    final ListView listView;

    @Override
    public void onClick(View v) {
        // With no SKU picked the click is ignored; the background task reads selectedSku again
        // when it runs.
        if (activity.selectedSku != null) {
            AsyncTask.execute(new Runnable() {
                @Override
                public void run() {
                    activity.consumePurchase("com.example.billingtest", activity.selectedSku.title,
                        activity.selectedSku.productId, listView);
                }
            });
        }
    }

    ConsumeClickListener(MainActivity activity, ListView listView) {
        this.activity = activity;
        this.listView = listView;
    }
}
