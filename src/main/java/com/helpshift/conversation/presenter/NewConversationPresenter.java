/*
 * Presents the new-conversation form. Form fields live in widgets, and the attachment and creating
 * state are held in atomic fields. The view is held only through a weak reference. The constructor
 * registers this presenter as the ConversationManager callback, so createConversation reports back
 * through onComplete or onError. send shows progress and queues LoadConversationTask; onComplete
 * ends progress, shows the newest open conversation, and queues a reset that empties the form.
 * Most other inputs are queued as tasks on the domain executor.
 */
package com.helpshift.conversation.presenter;

import com.helpshift.common.ResultCallback;
import com.helpshift.common.domain.DomainTask;
import com.helpshift.common.domain.TaskRunner;
import com.helpshift.conversation.ConversationSettings;
import com.helpshift.conversation.dto.ImageAttachment;
import com.helpshift.conversation.manager.ConversationManager;
import com.helpshift.conversation.tasks.Conversation;
import com.helpshift.conversation.tasks.ConversationCallback;
import com.helpshift.widget.ButtonWidget;
import com.helpshift.widget.EmailWidget;
import com.helpshift.widget.ImageAttachmentWidget;
import com.helpshift.widget.ProgressWidget;
import com.helpshift.widget.SectionWidget;
import com.helpshift.widget.TextWidget;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The new-conversation form: the screen reports what the user does, the presenter queues the
 * matching tasks on the domain executor, and the widgets presenter shows the results.
 */
public class NewConversationPresenter implements ConversationCallback {
    /**
     * Passed to both the draft widget and the title widget.
     */
    static final int TITLE_MIN_LENGTH = 5;

    /**
     * The draft is a different object from the title widget given to the widgets presenter below,
     * so text set on one does not appear in the other.
     */
    final TextWidget draft = new TextWidget(TITLE_MIN_LENGTH);
    final TextWidget searchQuery = new TextWidget(0);
    final TextWidget subject = new TextWidget(0);
    /**
     * Atomic so CheckAttachmentTask, running on the domain executor, sees what other tasks store;
     * the reset sets it back to null.
     */
    final AtomicReference<ImageAttachment> attachment = new AtomicReference<>();
    /**
     * Cleared in onComplete.
     */
    final AtomicBoolean creating = new AtomicBoolean();
    final TaskRunner domainExecutor;
    final ConversationManager controller;
    final ConversationSettings storage;
    final NewConversationWidgetsPresenter widgetsPresenter;
    /**
     * Clears the attachment before passing it to the widgets presenter, so the presenter sees it
     * empty, and then saves the emptied draft.
     */
    final Runnable resetCallback;
    final EmailWidget emailWidget;
    private final ProgressWidget progressWidget = new ProgressWidget();
    private final SectionWidget statusWidget = new SectionWidget();
    /**
     * Starts out empty, so isInitialized is false until attach, and the presenter never keeps the
     * view alive.
     */
    WeakReference<NewConversationView> viewRef = new WeakReference<>(null);
    boolean refreshing;

    public NewConversationPresenter(ConversationManager controller, ConversationSettings storage, TaskRunner domainExecutor) {
        this.controller = controller;
        this.storage = storage;
        this.domainExecutor = domainExecutor;
        // The email widget is built with whether the settings enable "requireEmail".
        emailWidget = new EmailWidget(storage.isEnabled("requireEmail"));
        // Built with no view; attach supplies one.
        widgetsPresenter = new NewConversationWidgetsPresenter(null, domainExecutor);
        widgetsPresenter.setTitleWidget(new TextWidget(TITLE_MIN_LENGTH));
        // Unlike the title, the subject widget is the same object as the subject field.
        widgetsPresenter.setSubjectWidget(subject);
        widgetsPresenter.setEmailWidget(emailWidget);
        widgetsPresenter.setSendButtonWidget(new ButtonWidget());
        widgetsPresenter.setAttachmentWidget(new ImageAttachmentWidget());
        widgetsPresenter.setLinkWidget(new ButtonWidget());
        widgetsPresenter.setProgressWidget(progressWidget);
        widgetsPresenter.setStatusWidget(statusWidget);
        resetCallback = new Runnable() {
            @Override
            public void run() {
                draft.setText("");
                subject.setText("");
                attachment.set(null);
                widgetsPresenter.setAttachment(attachment);
                widgetsPresenter.saveDraft(draft);
            }
        };
        // The manager holds one callback: a later presenter replaces this one, and manager cleanup
        // removes it.
        controller.setCallback(this);
    }

    boolean isInitialized() {
        // True only after attach, and only while the view is still reachable, until detach.
        return viewRef.get() != null;
    }

    boolean isRefreshing() {
        return refreshing;
    }

    /**
     * Shows the form's current state, a stored attachment, and the empty state when the user has
     * no conversation yet.
     */
    public void attach(NewConversationView view) {
        viewRef = new WeakReference<>(view);
        widgetsPresenter.setView(view);
        widgetsPresenter.refreshAll();
        // Queued on the domain executor, so a stored attachment is reported after the refresh
        // above.
        domainExecutor.runAsync(new CheckAttachmentTask(this));
        controller.requestInboxState(new ResultCallback<List<Conversation>, Exception>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                // A user with no conversations gets the empty state; nothing is queued otherwise.
                if (conversations.isEmpty()) {
                    domainExecutor.runAsync(new NotifyEmptyTask(NewConversationPresenter.this));
                }
            }

            @Override
            public void onFailure(Exception error) {
                domainExecutor.runAsync(new NotifyErrorTask(NewConversationPresenter.this, error));
            }
        });
    }

    public void detach() {
        viewRef = new WeakReference<>(null);
    }

    public void onTitleChanged(String text) {
        domainExecutor.runAsync(new UpdateDraftTask(this, text));
    }

    public void onSubjectChanged(String text) {
        domainExecutor.runAsync(new SetSubjectTask(this, text));
    }

    public void onEmailChanged(String text) {
        // Applied on the caller's thread, unlike the other field changes, which are queued.
        emailWidget.setText(text);
    }

    /**
     * A search the user made before contacting support; it also starts an empty draft.
     */
    public void onSearchQuery(String query) {
        domainExecutor.runAsync(new SetSearchTask(this, query));
        domainExecutor.runAsync(new CapitalizeFirstTask(this, query));
        domainExecutor.runAsync(new DomainTask() {
            @Override
            public void run() {
                // Queued after the search and capitalisation tasks, to save the draft they
                // produce.
                widgetsPresenter.saveDraft(draft);
            }
        });
    }

    public void onAttachmentPicked(ImageAttachment attachment) {
        domainExecutor.runAsync(new StoreAttachmentTask(this, attachment));
    }

    public void setSuggestionsEnabled(boolean enabled) {
        domainExecutor.runAsync(new SetSuggestionsEnabledTask(this, enabled));
    }

    public void onSuggestionOpened(int position) {
        domainExecutor.runAsync(new SelectSuggestionTask(this, position));
    }

    /**
     * While refreshing, the send button first shows matching FAQs; the conversations are synced.
     */
    public void setRefreshing(boolean refreshing) {
        domainExecutor.runAsync(new SetRefreshingTask(this, refreshing));
    }

    /**
     * Opens the open conversation or creates one; with fetchRequested, matching FAQs come first.
     */
    public void send(boolean fetchRequested) {
        // Progress is shown at once, on the caller's thread, before the work is queued;
        // endProgress undoes both changes.
        progressWidget.setInProgress(true);
        statusWidget.setDisplayed(true);
        domainExecutor.runAsync(new LoadConversationTask(this, fetchRequested));
    }

    /**
     * Whether the title, description and email break none of their rules.
     */
    boolean isValid() {
        // The email rule depends on whether "requireEmail" was enabled when the presenter was
        // built.
        return draft.getError() == null && subject.getError() == null && emailWidget.getError() == null;
    }

    /**
     * The send is over: the form can be used again.
     */
    void endProgress() {
        progressWidget.setInProgress(false);
        statusWidget.setDisplayed(false);
    }

    /**
     * The created conversation was sent (or stored to be sent later): show it and clear the form.
     */
    @Override
    public void onComplete() {
        // Shows the newest open conversation from the inbox, which is not necessarily the one just
        // created; if none is open, nothing is shown.
        Conversation conversation = controller.latestConversation();
        // Cleared before progress ends, so the form is unlocked before the conversation is shown.
        creating.set(false);
        endProgress();
        if (conversation != null) {
            domainExecutor.runAsync(new ShowConversationTask(this, conversation.localId));
        }
        // The reset is queued whether or not a conversation is shown.
        domainExecutor.runAsync(new ResetDispatchTask(this));
    }

    @Override
    public void onError(Exception error) {
        // The error is passed to NotifyErrorTask on the domain executor.
        domainExecutor.runAsync(new NotifyErrorTask(this, error));
    }
}
