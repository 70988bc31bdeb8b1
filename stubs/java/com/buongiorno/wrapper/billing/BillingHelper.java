/*
 * Stand-in for the billing wrapper's store access (com.buongiorno.wrapper.billing, outside code).
 * No store is reached and nothing is ever paid: the catalogue and the purchases start empty, and
 * only a test's own call adds to them.
 */
package com.buongiorno.wrapper.billing;

import java.util.ArrayList;

public class BillingHelper {
    public static final ArrayList<SkuDetail> catalogue = new ArrayList<SkuDetail>();
    public static final ArrayList<SkuDetail> purchases = new ArrayList<SkuDetail>();
    public static String pendingProductId = null;

    /** Names the purchase that BillingActivity_ would make. */
    public static void setInfo(int mode, String packageName, String productId, String type, String payload) {
        pendingProductId = productId;
    }

    public static void doAuthActions(Object context) {
    }

    /** The store's subscription page; there is no store here, so nothing is shown. */
    public static void manageSubscriptions(Object context) {
    }

    public static synchronized ArrayList<SkuDetail> getSkuDetails(String packageName) {
        return new ArrayList<SkuDetail>(catalogue);
    }

    public static synchronized ArrayList<SkuDetail> getPurchases(String packageName) {
        return new ArrayList<SkuDetail>(purchases);
    }

    /** Removes the purchase of that product; false when there is none. */
    public static synchronized boolean consume(String packageName, String productId) {
        for (SkuDetail purchase : purchases) {
            if (purchase.productId.equals(productId)) {
                return purchases.remove(purchase);
            }
        }
        return false;
    }
}
