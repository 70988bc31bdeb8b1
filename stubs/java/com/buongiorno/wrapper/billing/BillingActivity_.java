/*
 * Stand-in for the billing wrapper's purchase screen (com.buongiorno.wrapper.billing, outside code).
 * No store is reached: the purchase set by BillingHelper.setInfo is never paid, so it finishes
 * at once with RESULT_CANCELED.
 */
package com.buongiorno.wrapper.billing;

import android.app.Activity;
import android.os.Bundle;

public class BillingActivity_ extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
