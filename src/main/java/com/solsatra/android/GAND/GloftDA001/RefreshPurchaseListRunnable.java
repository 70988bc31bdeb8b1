/*
 * UI-thread task posted by retrievePurchases: passes the fetched purchase list to
 * MainActivity.refreshList, which replaces the ListView's adapter.
 */
package com.solsatra.android.GAND.GloftDA001;

import android.widget.ListView;

import java.util.ArrayList;

class RefreshPurchaseListRunnable implements Runnable {
    final MainActivity activity;
    final ListView listView;
    final ArrayList list;

    RefreshPurchaseListRunnable(MainActivity activity, ListView listView, ArrayList list) {
        this.activity = activity;
        this.listView = listView;
        this.list = list;
    }

    @Override
    public void run() {
        activity.refreshList(listView, list);
    }
}
