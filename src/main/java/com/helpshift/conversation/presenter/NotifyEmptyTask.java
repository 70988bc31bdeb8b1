/*
 * Calls onEmpty on the new-conversation view when the presenter's view reference currently holds
 * one. Otherwise it does nothing.
 */
package com.helpshift.conversation.presenter;

import com.helpshift.common.domain.DomainTask;

class NotifyEmptyTask extends DomainTask {

    final NewConversationPresenter presenter;

    NotifyEmptyTask(NewConversationPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        if (presenter.viewRef.get() != null) {
            presenter.viewRef.get().onEmpty();
        }
    }

}
