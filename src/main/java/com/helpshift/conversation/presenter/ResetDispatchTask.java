/*
 * First hop of a reset. It queues a ResetTask on the presenter's domain executor, and that task
 * runs the reset callback.
 */
package com.helpshift.conversation.presenter;

import com.helpshift.common.domain.DomainTask;

class ResetDispatchTask extends DomainTask {

    final NewConversationPresenter presenter;

    ResetDispatchTask(NewConversationPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.domainExecutor.runAsync(new ResetTask(this));
    }
}
