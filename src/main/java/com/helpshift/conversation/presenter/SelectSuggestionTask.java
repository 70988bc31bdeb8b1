/*
 * Forwards the chosen suggestion position to the presenter's controller when run. The position is
 * passed through unchanged, with no range check here.
 */
package com.helpshift.conversation.presenter;

import com.helpshift.common.domain.DomainTask;

class SelectSuggestionTask extends DomainTask {

    final NewConversationPresenter presenter;
    final int position;

    SelectSuggestionTask(NewConversationPresenter presenter, int position) {
        this.presenter = presenter;
        this.position = position;
    }

    @Override
    public void run() {
        presenter.controller.selectSuggestion(position);
    }
}
