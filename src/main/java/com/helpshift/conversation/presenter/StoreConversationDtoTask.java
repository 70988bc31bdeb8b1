package com.helpshift.conversation.presenter;

import com.helpshift.common.domain.DomainTask;
import com.helpshift.conversation.dto.ImageAttachment;

class StoreConversationDtoTask extends DomainTask {

    final NewConversationPresenter presenter;
    final ImageAttachment draft;

    StoreConversationDtoTask(NewConversationPresenter presenter, ImageAttachment draft) {
        this.presenter = presenter;
        this.draft = draft;
    }

    @Override
    public void run() {
        // The holder is updated first, so the widgets presenter receives the new attachment rather
        // than the previous one.
        presenter.conversationDto.set(draft);
        presenter.widgetsPresenter.setConversation(presenter.conversationDto);
    }
}
