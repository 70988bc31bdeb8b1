/*
 * Keeps a conversation screen's widgets in step with its view. Each setter registers this
 * presenter as a listener on its widget, and each widget change is queued as a
 * ConversationWidgetEventTask on the task runner rather than handled in the listener call. The
 * update methods read widget state and push it to the view. The footer methods (showInputFooter,
 * hideFooter, showEndedState, setFooterState) set the input, state and footer widgets. bindHeader
 * and bindFooter turn a conversation's issue state into widget state. All widgets must be set
 * before the update and footer methods run, since those read the widgets without checks.
 */
package com.helpshift.conversation.presenter;

import com.helpshift.common.StringUtils;
import com.helpshift.common.domain.TaskRunner;
import com.helpshift.conversation.activeconversation.message.ConversationFooterState;
import com.helpshift.conversation.activeconversation.message.HistoryLoadingState;
import com.helpshift.conversation.dto.IssueState;
import com.helpshift.conversation.tasks.Conversation;
import com.helpshift.conversation.tasks.ConversationView;
import com.helpshift.widget.ButtonWidget;
import com.helpshift.widget.FooterWidget;
import com.helpshift.widget.HistoryLoadingWidget;
import com.helpshift.widget.IndicatorWidget;
import com.helpshift.widget.ReplyFieldWidget;
import com.helpshift.widget.Widget;
import com.helpshift.widget.WidgetListener;

class ConversationWidgetsPresenter implements WidgetListener {

    /**
     * When true, updateSendState scrolls to the bottom instead of showing the new-message
     * indicator.
     */
    protected boolean footerSuppressed;
    ReplyFieldWidget toggleWidget;
    ButtonWidget stateWidget;
    FooterWidget footerWidget;
    ButtonWidget inputWidget;
    ButtonWidget primaryWidget;
    ButtonWidget secondaryWidget;
    HistoryLoadingWidget historyWidget;
    IndicatorWidget csatWidget;
    /**
     * May be null. Each update method checks it first and then does nothing.
     */
    ConversationView conversationView;
    private TaskRunner taskExecutor;

    ConversationWidgetsPresenter(TaskRunner taskExecutor) {
        this.taskExecutor = taskExecutor;
    }

    void updateHistoryState() {
        if (conversationView != null) {
            conversationView.setHistoryLoadingState(historyWidget.getLoadingState());
        }
    }

    final void updateCsatState() {
        if (conversationView != null) {
            if (csatWidget.isShowing()) {
                conversationView.showRating();
            } else {
                conversationView.hideRating();
            }
        }
    }

    /**
     * Pushes each widget's state to the view in a fixed order. Each step returns early on its own
     * when no view is set, so calling this before a view is attached changes nothing.
     */
    void refreshAll() {
        updateSendState();
        updateReviewState();
        updateScrollState();
        updateCsatState();
        updateProgressState();
        updateFooterState();
        updateHistoryState();
    }

    /**
     * The listener is registered before the widget is stored, so later changes to this widget
     * reach onWidgetChanged.
     */
    void setSecondaryWidget(ButtonWidget secondaryWidget) {
        secondaryWidget.addListener(this);
        this.secondaryWidget = secondaryWidget;
    }

    /**
     * Typing is hidden only when the state widget is visible. A hidden state widget leaves the
     * view's typing indicator as it was.
     */
    void updateProgressState() {
        if (conversationView != null) {
            if (stateWidget.isVisible()) {
                conversationView.hideTyping();
            }
        }
    }

    void updateFooterState() {
        if (conversationView != null) {
            conversationView.setFooterState(footerWidget.getState());
        }
    }

    protected void updateScrollState() {
        if (conversationView != null) {
            if (inputWidget.isVisible()) {
                conversationView.scrollToBottom();
            } else {
                conversationView.hideKeyboard();
            }
        }
    }

    /**
     * First makes the secondary widget's enabled flag match whether the view's input is empty,
     * writing the flag only when it differs. It then calls refreshOptions for enabled and
     * showOptions for disabled. For example, input "" disables the widget and leads to
     * showOptions.
     */
    void updateReviewState() {
        if (conversationView == null) {
            return;
        }
        // The secondary widget stays enabled only while there is input
        if (StringUtils.isEmpty(conversationView.getInput())) {
            if (secondaryWidget.isEnabled()) {
                secondaryWidget.setEnabled(false);
            }
        } else {
            if (!secondaryWidget.isEnabled()) {
                secondaryWidget.setEnabled(true);
            }
        }
        if (conversationView != null) {
            if (secondaryWidget.isEnabled()) {
                conversationView.refreshOptions();
            } else {
                conversationView.showOptions();
            }
        }
    }

    /**
     * Reply state: the input widget is visible, the state widget is hidden, and there is no footer
     * message.
     */
    void showInputFooter() {
        inputWidget.setVisible(true);
        stateWidget.setVisible(false);
        footerWidget.setState(ConversationFooterState.NONE);
    }

    void setConversationView(ConversationView conversationView) {
        this.conversationView = conversationView;
    }

    void setStateWidget(ButtonWidget stateWidget) {
        stateWidget.addListener(this);
        this.stateWidget = stateWidget;
    }

    /**
     * The event is handed to a task on the runner instead of being handled during this listener
     * call.
     */
    @Override
    public void onWidgetChanged(Widget event) {
        taskExecutor.runAsync(new ConversationWidgetEventTask(this, event));
    }

    /**
     * The indicator needs the primary and input widgets both visible and the footer not
     * suppressed. Any other combination scrolls to the bottom.
     */
    void updateSendState() {
        if (conversationView != null) {
            if (primaryWidget.isVisible() && inputWidget.isVisible() && !footerSuppressed) {
                conversationView.showNewMessageIndicator();
            } else {
                conversationView.scrollToBottom();
            }
        }
    }

    void setPrimaryWidget(ButtonWidget primaryWidget) {
        primaryWidget.addListener(this);
        this.primaryWidget = primaryWidget;
    }

    /**
     * Same effect as setFooterState(ConversationFooterState.NONE): both button widgets hidden, no
     * footer message.
     */
    void hideFooter() {
        inputWidget.setVisible(false);
        stateWidget.setVisible(false);
        footerWidget.setState(ConversationFooterState.NONE);
    }

    void setToggleWidget(ReplyFieldWidget toggleWidget) {
        toggleWidget.addListener(this);
        this.toggleWidget = toggleWidget;
    }

    void setCsatWidget(IndicatorWidget csatWidget) {
        csatWidget.addListener(this);
        this.csatWidget = csatWidget;
    }

    void setInputWidget(ButtonWidget inputWidget) {
        inputWidget.addListener(this);
        this.inputWidget = inputWidget;
    }

    void setFooterWidget(FooterWidget footerWidget) {
        footerWidget.addListener(this);
        this.footerWidget = footerWidget;
    }

    void setHistoryWidget(HistoryLoadingWidget historyWidget) {
        historyWidget.addListener(this);
        this.historyWidget = historyWidget;
    }

    /**
     * This is the only footer method that makes the state widget visible. The other footer methods
     * hide it.
     */
    void showEndedState() {
        inputWidget.setVisible(false);
        stateWidget.setVisible(true);
        footerWidget.setState(ConversationFooterState.CONVERSATION_ENDED_MESSAGE);
    }

    /**
     * Hides both the input and state widgets, leaving only the given footer message.
     */
    void setFooterState(ConversationFooterState footerState) {
        inputWidget.setVisible(false);
        stateWidget.setVisible(false);
        footerWidget.setState(footerState);
    }

    /**
     * Stores the flag, then queues a RefreshAllTask so that every view state, including the send
     * indicator, is recomputed with it.
     */
    void setFooterSuppressed(boolean suppressed) {
        this.footerSuppressed = suppressed;
        taskExecutor.runAsync(new RefreshAllTask(this));
    }

    /**
     * Only the widget changes here. The view sees the new state when updateHistoryState runs.
     */
    void showHistoryLoading(HistoryLoadingState state) {
        historyWidget.setLoadingState(state);
    }


    /**
     * The rating indicator shows once a resolution is accepted, until the user has rated.
     */
    void bindHeader(Conversation conversation) {
        // For example, issue RESOLUTION_ACCEPTED with csatRating 0 passes true. A rating of 4, or
        // any other issue state, passes false. The second argument is false on every binding.
        csatWidget.setState(conversation.issueState == IssueState.RESOLUTION_ACCEPTED && conversation.csatRating == 0, false);
    }

    /**
     * The footer follows the issue state: a resolution question, an ended conversation, or the
     * reply field.
     */
    void bindFooter(Conversation conversation) {
        IssueState state = conversation.issueState;
        if (state == IssueState.RESOLUTION_REQUESTED) {
            setFooterState(ConversationFooterState.RESOLUTION_QUESTION);
        } else if (conversation.archived || state == IssueState.RESOLUTION_ACCEPTED || state == IssueState.REJECTED || state == IssueState.ARCHIVED) {
            // Archived conversations land here whatever their issue state, unless
            // RESOLUTION_REQUESTED already matched above.
            showEndedState();
        } else {
            showInputFooter();
        }
    }
}
