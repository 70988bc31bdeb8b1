package com.helpshift.conversation.presenter;

import com.helpshift.common.domain.DomainTask;
import com.helpshift.conversation.dto.ImageAttachment;

class NotifyConversationListenerTask extends DomainTask {

    final CheckConversationTask presenter;
    final ImageAttachment conversation;

    NotifyConversationListenerTask(CheckConversationTask presenter, ImageAttachment conversation) {
        this.presenter = presenter;
        this.conversation = conversation;
    }

    @Override
    public void run() {
        // Nothing is delivered when no view is referenced at run time.
        if (presenter.presenter.viewRef.get() != null) {
            presenter.presenter.viewRef.get().onConversationLoaded(conversation);
        }
    }

}
