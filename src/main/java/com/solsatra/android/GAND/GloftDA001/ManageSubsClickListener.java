/*
 * Click handler that opens subscription management through MainActivity.manageSubs, on the UI
 * thread where clicks arrive.
 */
package com.solsatra.android.GAND.GloftDA001;

import android.view.View;

class ManageSubsClickListener implements View.OnClickListener {
    final MainActivity activity;

    ManageSubsClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.manageSubs();
    }
}
