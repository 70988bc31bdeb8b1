/*
 * Runs one widget event on the conversation widgets presenter. The task compares the changed
 * widget by reference with each of the presenter's seven widget slots and calls the matching
 * update method. A widget that fills none of the slots does nothing.
 */
package com.helpshift.conversation.presenter;

import com.helpshift.common.domain.DomainTask;
import com.helpshift.widget.Widget;

class ConversationWidgetEventTask extends DomainTask {
    final ConversationWidgetsPresenter presenter;
    final Widget widgetEvent;

    ConversationWidgetEventTask(ConversationWidgetsPresenter presenter, Widget widgetEvent) {
        this.presenter = presenter;
        this.widgetEvent = widgetEvent;
    }

    /**
     * Dispatches on the identity of the changed widget, as WidgetEventTask does for the form.
     */
    @Override
    public void run() {
        // Reference comparison: an equal but separate widget object matches no branch. If one
        // object filled two slots, the earlier branch would win.
        if (widgetEvent == presenter.primaryWidget) {
            presenter.updateSendState();
        } else if (widgetEvent == presenter.secondaryWidget) {
            presenter.updateReviewState();
        } else if (widgetEvent == presenter.inputWidget) {
            presenter.updateScrollState();
        } else if (widgetEvent == presenter.stateWidget) {
            presenter.updateProgressState();
        } else if (widgetEvent == presenter.csatWidget) {
            presenter.updateCsatState();
        } else if (widgetEvent == presenter.footerWidget) {
            presenter.updateFooterState();
        } else if (widgetEvent == presenter.historyWidget) {
            presenter.updateHistoryState();
        }
    }
}
