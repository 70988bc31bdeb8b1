package com.helpshift.conversation.presenter;

import com.helpshift.common.domain.DomainTask;
import com.helpshift.widget.Widget;

class WidgetEventTask extends DomainTask {

    final NewConversationWidgetsPresenter presenter;
    final Widget widgetEvent;

    WidgetEventTask(NewConversationWidgetsPresenter presenter, Widget widgetEvent) {
        this.presenter = presenter;
        this.widgetEvent = widgetEvent;
    }

    /**
     * Dispatches on the identity of the changed widget. An event from a widget not stored on the
     * presenter does nothing.
     */
    @Override
    public void run() {
        if (widgetEvent == presenter.titleWidget) {
            presenter.validateTitle();

        } else if (widgetEvent == presenter.subjectWidget) {
            presenter.validateSubject();

        } else if (widgetEvent == presenter.emailWidget) {
            presenter.validateEmail();

        } else if (widgetEvent == presenter.sendButtonWidget) {
            presenter.updateSendButton();

        } else if (widgetEvent == presenter.linkWidget) {
            presenter.updateLinkState();

        } else if (widgetEvent == presenter.progressWidget) {
            // Field state, link visibility, submit visibility and attachment clickability all
            // derive from the progress widget, so all four are recomputed together.
            presenter.updateFieldState();
            presenter.updateAttachmentEnabled();
            presenter.updateSubmitState();
            presenter.toggleAttachment();
        }

        // The image attachment also decides whether the link widget is shown
        if (widgetEvent == presenter.attachmentWidget) {
            presenter.showScreenshot();
            presenter.updateAttachmentEnabled();
        }
    }
}
