/*
 * Runnable that clears the breadcrumbs held by SupportInternal when run.
 */
package com.helpshift.support;

final class ClearBreadCrumbsTask implements Runnable {

    @Override
    public void run() {
        SupportInternal.clearBreadCrumbs();
    }
}
