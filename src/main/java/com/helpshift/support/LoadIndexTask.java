/*
 * Runnable that loads the search index from storage. If deserializing fails with a cast, I/O or
 * class-not-found error, it logs the error, rebuilds the index and tries loading once more; a
 * second failure is logged and dropped.
 */
package com.helpshift.support;

import com.helpshift.util.HSLogger;

import java.io.IOException;

class LoadIndexTask implements Runnable {

    final ApiDataManager apiData;

    LoadIndexTask(final ApiDataManager apiData) {
        this.apiData = apiData;
    }

    @Override
    public void run() {
        try {
            apiData.storage.loadIndex();
        } catch (ClassCastException | IOException | ClassNotFoundException exception) {
            //In case of any exception while deserializing, the index deserves to be re-built
            HSLogger.e("Helpshift_ApiData", "Exception while loading index: trying to re-create the index", exception);
            apiData.rebuildIndex();
            // The retry catches any Exception, so a second failure never escapes run.
            try {
                apiData.storage.loadIndex();
            } catch (Exception hopelessException) {
                HSLogger.e("Helpshift_ApiData", "Exception caught again, while loading index: ", hopelessException);
            }
        }
    }
}
