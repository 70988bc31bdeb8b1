/*
 * Wraps one call to the widgets presenter's refreshAll in a domain task, so the refresh runs only
 * when that task is run.
 */
package com.helpshift.conversation.presenter;

import com.helpshift.common.domain.DomainTask;

class RefreshAllTask extends DomainTask {
    final ConversationWidgetsPresenter presenter;

    RefreshAllTask(ConversationWidgetsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.refreshAll();
    }
}
