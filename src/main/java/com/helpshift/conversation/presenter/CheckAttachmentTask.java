/*
 * Checks the presenter's stored image attachment and acts only when it exists and has a non-empty
 * file path. In that case it queues a follow-up task that hands the attachment to the view.
 */
package com.helpshift.conversation.presenter;

import com.helpshift.common.StringUtils;
import com.helpshift.common.domain.DomainTask;
import com.helpshift.conversation.dto.ImageAttachment;

class CheckAttachmentTask extends DomainTask {

    final NewConversationPresenter presenter;

    CheckAttachmentTask(NewConversationPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        ImageAttachment attachment = presenter.attachment.get();
        if (attachment != null) {
            if (!StringUtils.isEmpty(attachment.filePath)) {
                // The follow-up runs on the domain executor and reads the view reference itself
                // when it runs.
                presenter.domainExecutor.runAsync(new NotifyConversationListenerTask(this, attachment));
            }
        }
    }

}
