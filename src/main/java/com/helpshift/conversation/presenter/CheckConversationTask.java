package com.helpshift.conversation.presenter;

import com.helpshift.common.StringUtils;
import com.helpshift.common.domain.DomainTask;
import com.helpshift.conversation.dto.ImageAttachment;

class CheckConversationTask extends DomainTask {

    final NewConversationPresenter presenter;

    CheckConversationTask(NewConversationPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        ImageAttachment conversationDto = presenter.conversationDto.get();
        // Notifies only when a stored attachment has a non-empty file path. The notification is
        // queued as its own task rather than sent inline.
        if (conversationDto != null) {
            if (!StringUtils.isEmpty(conversationDto.filePath)) {
                presenter.domainExecutor.runAsync(new NotifyConversationListenerTask(this, conversationDto));
            }
        }
    }

}
