/*
 * Supplies the retrying base class with storage backed by a KeyValueDbHelper database. It keeps
 * the context and the helper so the storage can be rebuilt on a new helper.
 */
package com.helpshift.support.storage;

import android.content.Context;

import com.helpshift.util.HSLogger;

class RetryKeyValueStorage extends com.helpshift.storage.BaseRetryKeyValueStorage {
    private final Context context;
    /**
     * Not final, because recreateStorage replaces it.
     */
    private KeyValueDbHelper dbHelper;

    RetryKeyValueStorage(Context context) {
        this.context = context;
        dbHelper = new KeyValueDbHelper(context);
        // The inherited storage field is set here and again in recreateStorage. Each time it is
        // paired with the current helper.
        storage = new com.helpshift.storage.DbKeyValueStorage(dbHelper, null);
    }

    // Closes the current database helper and rebuilds the backing storage on a fresh one.
    @Override
    protected void recreateStorage() {
        // A failure while closing is only logged, so the new helper and storage are still created.
        try {
            if (dbHelper != null) {
                dbHelper.close();
            }
        } catch (Exception e) {
            HSLogger.e("Helpshift_RetryKeyValue", "Error in closing DB", e);
        }
        dbHelper = new KeyValueDbHelper(context);
        storage = new com.helpshift.storage.DbKeyValueStorage(dbHelper, null);
    }
}
