/*
 * Stores an image attachment in the presenter's shared reference. The widgets presenter then reads
 * it back from that reference into the attachment widget. A null attachment is stored as is.
 */
package com.helpshift.conversation.presenter;

import com.helpshift.common.domain.DomainTask;
import com.helpshift.conversation.dto.ImageAttachment;

class StoreAttachmentTask extends DomainTask {

    final NewConversationPresenter presenter;
    final ImageAttachment attachment;

    StoreAttachmentTask(NewConversationPresenter presenter, ImageAttachment attachment) {
        this.presenter = presenter;
        this.attachment = attachment;
    }

    @Override
    public void run() {
        presenter.attachment.set(attachment);
        presenter.widgetsPresenter.setAttachment(presenter.attachment);
    }
}
