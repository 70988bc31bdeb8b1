/*
 * Stores the refreshing flag on the presenter. If isRefreshing then reports true, it asks the
 * controller to reload.
 */
package com.helpshift.conversation.presenter;

import com.helpshift.common.domain.DomainTask;

class SetRefreshingTask extends DomainTask {

    final NewConversationPresenter presenter;
    final boolean flag;

    SetRefreshingTask(NewConversationPresenter presenter, boolean flag) {
        this.presenter = presenter;
        this.flag = flag;
    }

    @Override
    public void run() {
        presenter.refreshing = flag;
        if (presenter.isRefreshing()) {
            presenter.controller.reload();
        }
    }
}
