/*
 * Replaces the presenter's subject text when run. That text is among the fields
 * LoadConversationTask passes to createConversation.
 */
package com.helpshift.conversation.presenter;

import com.helpshift.common.domain.DomainTask;

class SetSubjectTask extends DomainTask {

    final NewConversationPresenter presenter;
    final String subject;

    SetSubjectTask(NewConversationPresenter presenter, String subject) {
        this.presenter = presenter;
        this.subject = subject;
    }

    @Override
    public void run() {
        presenter.subject.setText(subject);
    }
}
