/*
 * Click handler for the billing test's sign-in button. It runs BillingHelper.doAuthActions with
 * the activity's authContext on AsyncTask's serial background executor and discards any exception
 * that call throws.
 */
package com.solsatra.android.GAND.GloftDA001;

import android.os.AsyncTask;
import android.view.View;

import com.buongiorno.wrapper.billing.BillingHelper;

class AuthClickListener implements View.OnClickListener {
    final MainActivity activity;

    AuthClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    BillingHelper.doAuthActions(activity.authContext);
                } catch (Exception e) {
                }
            }
        });
    }
}
