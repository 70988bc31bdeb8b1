/*
 * Runnable that records the breadcrumb string given at construction through SupportInternal when
 * run.
 */
package com.helpshift.support;

final class LeaveBreadCrumbTask implements Runnable {

    final String breadCrumb;

    LeaveBreadCrumbTask(final String crumb) {
        this.breadCrumb = crumb;
    }

    @Override
    public void run() {
        SupportInternal.leaveBreadCrumb(breadCrumb);
    }
}
