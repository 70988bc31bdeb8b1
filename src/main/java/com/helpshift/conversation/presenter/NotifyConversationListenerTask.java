/*
 * Hands the checked attachment to the view through onConversationLoaded, reaching the presenter
 * through the parent CheckAttachmentTask. The call is skipped when the view reference holds null.
 */
package com.helpshift.conversation.presenter;

import com.helpshift.common.domain.DomainTask;
import com.helpshift.conversation.dto.ImageAttachment;

class NotifyConversationListenerTask extends DomainTask {

    final CheckAttachmentTask parent;
    final ImageAttachment attachment;

    NotifyConversationListenerTask(CheckAttachmentTask parent, ImageAttachment attachment) {
        this.parent = parent;
        this.attachment = attachment;
    }

    @Override
    public void run() {
        if (parent.presenter.viewRef.get() != null) {
            parent.presenter.viewRef.get().onConversationLoaded(attachment);
        }
    }

}
