/*
 * Row click handler for the billing test list: marks the clicked row selected and stores its item,
 * cast to SkuDetail, as the activity's selectedSku, which the buy and consume buttons read.
 */
package com.solsatra.android.GAND.GloftDA001;

import android.view.View;
import android.widget.AdapterView;

import com.buongiorno.wrapper.billing.SkuDetail;

class SkuSelectListener implements AdapterView.OnItemClickListener {
    final MainActivity activity;

    @Override
    public void onItemClick(AdapterView<?> a_parent, View a_view, int a_position,
        long a_id) {

        a_view.setSelected(true);

        activity.selectedSku = (SkuDetail) a_parent.getItemAtPosition(a_position);
    }

    SkuSelectListener(MainActivity activity) {
        this.activity = activity;
    }
}
