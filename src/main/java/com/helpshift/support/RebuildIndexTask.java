/*
 * Runnable that asks the given ApiDataManager to rebuild its index when run.
 */
package com.helpshift.support;

class RebuildIndexTask implements Runnable {

    final ApiDataManager apiData;

    RebuildIndexTask(final ApiDataManager apiData) {
        this.apiData = apiData;
    }

    @Override
    public void run() {
        apiData.rebuildIndex();
    }
}
