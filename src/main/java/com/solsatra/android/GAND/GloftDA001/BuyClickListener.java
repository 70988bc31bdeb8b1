/*
 * Click handler for the billing test's buy button. When an SKU has been picked, it passes that
 * SKU's product id and type to BillingHelper.setInfo, then starts BillingActivity_ for a result
 * with request code 0.
 */
package com.solsatra.android.GAND.GloftDA001;

import android.content.Intent;
import android.view.View;

import com.buongiorno.wrapper.MainApplication;
import com.buongiorno.wrapper.StartActivity;
import com.buongiorno.wrapper.billing.BillingActivity_;
import com.buongiorno.wrapper.billing.BillingHelper;

class BuyClickListener implements View.OnClickListener {
    final MainActivity activity;

    @Override
    public void onClick(View v) {

        // selectedSku is null until SkuSelectListener stores a row, so clicks before that do
        // nothing.
        if (activity.selectedSku != null) {

            Intent i = new Intent(MainApplication.context, BillingActivity_.class);
            BillingHelper.setInfo(3, "com.example.billingtest", activity.selectedSku.productId,
                activity.selectedSku.type, "YOUR_DEVELOPER_PAYLOAD");
            StartActivity.startActivityForResult(activity, i, 0);
        }
    }

    BuyClickListener(MainActivity activity) {
        this.activity = activity;
    }
}
