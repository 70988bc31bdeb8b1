/*
 * Replaces the presenter's search query text when run. LoadConversationTask later reads that text
 * when it creates a conversation.
 */
package com.helpshift.conversation.presenter;

import com.helpshift.common.domain.DomainTask;

class SetSearchTask extends DomainTask {

    final NewConversationPresenter presenter;
    final String query;

    SetSearchTask(NewConversationPresenter presenter, String query) {
        this.presenter = presenter;
        this.query = query;
    }

    @Override
    public void run() {
        presenter.searchQuery.setText(query);
    }
}
