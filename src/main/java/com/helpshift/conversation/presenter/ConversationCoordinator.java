/*
 * Connects the user's conversations to the conversation screen. The constructor loads the list
 * model, picks the active conversation, installs eight widgets in the widgets presenter, and makes
 * every model change post a NotifyViewTask to the UI executor. attach and detach bracket the
 * period in which the view is set, the domain change notifier is observed, and the live-update
 * connection is open. Each public action wraps its work in a task: domain work goes to
 * domainExecutor and view work to uiExecutor. loadHistory joins ConversationManager paging to the
 * history widget's loading state.
 */
package com.helpshift.conversation.presenter;

import com.helpshift.account.domainmodel.UserDM;
import com.helpshift.common.domain.Domain;
import com.helpshift.common.domain.DomainTask;
import com.helpshift.common.domain.TaskRunner;
import com.helpshift.common.exception.RootAPIException;
import com.helpshift.common.platform.Platform;
import com.helpshift.common.util.ChangeListener;
import com.helpshift.conversation.ConversationSettings;
import com.helpshift.conversation.activeconversation.message.HistoryLoadingState;
import com.helpshift.conversation.activeconversation.message.MarkableMessage;
import com.helpshift.conversation.activeconversation.message.Message;
import com.helpshift.conversation.activeconversation.message.MessageItem;
import com.helpshift.conversation.activeconversation.message.ReviewRequestMessage;
import com.helpshift.conversation.manager.ConversationManager;
import com.helpshift.conversation.tasks.Conversation;
import com.helpshift.conversation.tasks.ConversationListModel;
import com.helpshift.conversation.tasks.ConversationView;
import com.helpshift.conversation.tasks.LiveUpdateDM;
import com.helpshift.widget.ButtonWidget;
import com.helpshift.widget.FooterWidget;
import com.helpshift.widget.HistoryLoadingWidget;
import com.helpshift.widget.IndicatorWidget;
import com.helpshift.widget.ReplyFieldWidget;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * Binds the user's conversations to the conversation screen. User actions run as tasks on the
 * domain executor; view updates run on the UI executor.
 */
public class ConversationCoordinator implements Observer {
    final ConversationListModel model;
    final ConversationWidgetsPresenter widgetsPresenter;
    final TaskRunner uiExecutor;
    final TaskRunner domainExecutor;
    final ConversationSettings storage;
    /**
     * Used only by loadHistory, for paging older conversations.
     */
    private final ConversationManager manager;
    private final Domain domain;
    /**
     * May be null, so live updates are optional; both attach and detach check for null.
     */
    private final LiveUpdateDM liveUpdateDM;
    /**
     * Set by attach and cleared by detach, so tasks that read it may find null.
     */
    ConversationView view;

    public ConversationCoordinator(Platform platform, Domain domain, UserDM user, ConversationManager manager, ConversationSettings storage,
                                   TaskRunner uiExecutor, TaskRunner domainExecutor, LiveUpdateDM liveUpdateDM) {
        this.domain = domain;
        this.manager = manager;
        this.storage = storage;
        this.uiExecutor = uiExecutor;
        this.domainExecutor = domainExecutor;
        this.liveUpdateDM = liveUpdateDM;
        // The model reads from the same conversation store as the platform.
        model = new ConversationListModel(platform, domain, user, platform.getConversationDAO());
        model.loadConversations();
        model.updateActiveConversation();
        widgetsPresenter = new ConversationWidgetsPresenter(uiExecutor);
        // The four ButtonWidgets are separate objects. ConversationWidgetEventTask routes events
        // by object identity, so each slot needs its own instance.
        widgetsPresenter.setPrimaryWidget(new ButtonWidget());
        widgetsPresenter.setSecondaryWidget(new ButtonWidget());
        widgetsPresenter.setInputWidget(new ButtonWidget());
        widgetsPresenter.setStateWidget(new ButtonWidget());
        widgetsPresenter.setToggleWidget(new ReplyFieldWidget());
        widgetsPresenter.setCsatWidget(new IndicatorWidget());
        widgetsPresenter.setFooterWidget(new FooterWidget());
        widgetsPresenter.setHistoryWidget(new HistoryLoadingWidget());
        // The list of changed items is ignored. Whatever thread reports the change, the view
        // update is handed to the UI executor.
        model.setMessagesListener(new ChangeListener<Message>() {
            @Override
            public void onChanged(List<Message> items) {
                uiExecutor.runAsync(new NotifyViewTask(ConversationCoordinator.this));
            }
        });
    }

    public Conversation getConversation() {
        return model.getConversation();
    }

    /**
     * All the user's conversations that the screen holds, oldest first.
     */
    public List<Conversation> getConversations() {
        return model.getConversations();
    }

    /**
     * Shows the active conversation, marks it read, fetches it and listens for live updates (the
     * connection is made on the domain executor).
     */
    public void attach(ConversationView view) {
        // Stored before any task is queued, so the tasks below can reach the view.
        this.view = view;
        widgetsPresenter.setConversationView(view);
        // Registers this object as an observer, so later notifications arrive through update until
        // detach removes it.
        domain.getChangeNotifier().addObserver(this);
        refreshWidgets();
        uiExecutor.runAsync(new NotifyViewTask(this));
        domainExecutor.runAsync(new MarkConversationReadTask(this));
        domainExecutor.runAsync(new FetchConversationTask(this));
        if (liveUpdateDM != null) {
            domainExecutor.runAsync(new DomainTask() {
                @Override
                public void run() {
                    // Reads the model's conversation when the task runs, not when attach is
                    // called.
                    liveUpdateDM.connect(model.getConversation());
                }
            });
        }
    }

    public void detach() {
        // Deregistering here stops further update calls from posting tasks once the screen is
        // gone.
        domain.getChangeNotifier().deleteObserver(this);
        if (liveUpdateDM != null) {
            liveUpdateDM.disconnect();
        }
        view = null;
        widgetsPresenter.setConversationView(null);
    }

    void refreshWidgets() {
        uiExecutor.runAsync(new BindConversationTask(this));
    }

    @Override
    public void update(Observable observable, Object data) {
        // The notifier may call from any thread, so the observable is passed on to the UI
        // executor.
        uiExecutor.runAsync(new ObservableUpdateTask(this, observable));
    }

    /**
     * The input changed: clear a shown error and re-check the send button.
     */
    public void onInputChanged() {
        uiExecutor.runAsync(new ClearMessageTask(this));
        // The event names secondaryWidget, which ConversationWidgetEventTask routes to
        // updateReviewState.
        uiExecutor.runAsync(new ConversationWidgetEventTask(widgetsPresenter, widgetsPresenter.secondaryWidget));
    }

    public void sendText(String text) {
        domainExecutor.runAsync(new SendTextTask(this, text));
    }

    public void addMessage(MessageItem message) {
        domainExecutor.runAsync(new AddMessageTask(this, message));
    }

    public void onMessageShown(MarkableMessage message) {
        domainExecutor.runAsync(new MarkMessageDispatchTask(this, message));
    }

    public void respondToResolution(boolean accepted) {
        domainExecutor.runAsync(new ResolutionAcceptedTask(this, accepted));
    }

    public void submitCsat(int rating, String feedback) {
        // The conversation is captured now, when submitCsat is called, rather than when the task
        // runs.
        domainExecutor.runAsync(new SubmitCsatRatingTask(this, rating, feedback, model.getConversation()));
        // The thanks dialog is queued straight away, without waiting for the rating to be
        // submitted. Both arguments are resource keys.
        uiExecutor.runAsync(new ShowDialogTask(this, "hs_csat_title", "hs_csat_thanks"));
    }

    public void onReviewRequested(ReviewRequestMessage message) {
        domainExecutor.runAsync(new RateAppTask(this, message));
    }

    public void showDialog(String title, String message) {
        uiExecutor.runAsync(new ShowTextDialogTask(this, title, message));
    }

    public void showOptions() {
        uiExecutor.runAsync(new ScrollTask(this));
    }

    /**
     * Pull to refresh: every conversation is fetched and the list takes in the changes.
     */
    public void refresh() {
        // Both tasks go to the same domain executor, with the sync queued before the refresh.
        domainExecutor.runAsync(new SyncAllConversationsTask(this));
        domainExecutor.runAsync(new RefreshTask(this));
    }

    /**
     * Loads the page of older conversations and shows them; the footer stays suppressed while the
     * list grows.
     */
    public void loadHistory() {
        uiExecutor.runAsync(new SetLoadingTask(this));
        // Called on the caller's thread, while SetLoadingTask is posted to the UI executor.
        widgetsPresenter.showHistoryLoading(HistoryLoadingState.LOADING);
        domainExecutor.runAsync(new DomainTask() {
            @Override
            public void run() {
                try {
                    // hasOlder true leaves the state at NONE so more pages can be requested; false
                    // marks it COMPLETED.
                    widgetsPresenter.showHistoryLoading(manager.loadHistory() ? HistoryLoadingState.NONE : HistoryLoadingState.COMPLETED);
                } catch (RootAPIException e) {
                    widgetsPresenter.showHistoryLoading(HistoryLoadingState.ERROR);
                }
                // Runs whether or not the load failed, so the list takes in whatever was merged.
                model.refresh();
                uiExecutor.runAsync(new NotifyViewTask(ConversationCoordinator.this));
            }
        });
    }
}
