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

        } else if (widgetEvent == presenter.descriptionWidget) {
            presenter.validateSubject();

        } else if (widgetEvent == presenter.emailWidget) {
            presenter.validateEmail();

        } else if (widgetEvent == presenter.attachmentWidget) {
            presenter.updateSendButton();

        } else if (widgetEvent == presenter.draftWidget) {
            presenter.updateLinkState();

        } else if (widgetEvent == presenter.toggleWidget) {
            // Field state, draft visibility, submit visibility and attachment clickability all
            // derive from the progress widget, so all four are recomputed together.
            presenter.updateFieldState();
            presenter.updateAttachmentEnabled();
            presenter.updateSubmitState();
            presenter.toggleAttachment();
        }

        // The image attachment also decides whether the draft widget is shown
        if (widgetEvent == presenter.subjectWidget) {
            presenter.showScreenshot();
            presenter.updateAttachmentEnabled();
        }
    }
}
