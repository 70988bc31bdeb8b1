/*
 * Second hop of a reset: runs the presenter's reset callback, reached through the dispatch task.
 */
package com.helpshift.conversation.presenter;

import com.helpshift.common.domain.DomainTask;

class ResetTask extends DomainTask {

    final ResetDispatchTask parent;

    ResetTask(ResetDispatchTask parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.presenter.resetCallback.run();
    }
}
