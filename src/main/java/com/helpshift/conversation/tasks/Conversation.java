/*
 * A mutable support conversation whose public fields are filled from storage and from server
 * responses. Each user action (refresh, read marks, resolution reply, text send, rating) wraps a
 * perform callback in a task type and goes through the private run. Server data enters through
 * MessageList.merge and can then fire the domain change notifier. State changes are written back
 * through the platform's conversation DAO. Actions that touch context, domain or account need
 * setDependencies first.
 */
package com.helpshift.conversation.tasks;

import com.helpshift.account.domainmodel.Account;
import com.helpshift.common.domain.Domain;
import com.helpshift.common.domain.DomainTask;
import com.helpshift.common.domain.network.GETNetwork;
import com.helpshift.common.domain.network.GuardedNetwork;
import com.helpshift.common.domain.network.NetworkDataRequestUtil;
import com.helpshift.common.domain.network.RetryNetwork;
import com.helpshift.common.exception.RootAPIException;
import com.helpshift.common.platform.Platform;
import com.helpshift.common.platform.network.RequestData;
import com.helpshift.conversation.activeconversation.message.ArchivableLoadAction;
import com.helpshift.conversation.activeconversation.message.ArchivableMessageAction;
import com.helpshift.conversation.activeconversation.message.ConversationAction;
import com.helpshift.conversation.activeconversation.message.MarkableMessage;
import com.helpshift.conversation.activeconversation.message.Message;
import com.helpshift.conversation.activeconversation.message.MessageAction;
import com.helpshift.conversation.activeconversation.message.MessageUpdateAction;
import com.helpshift.conversation.activeconversation.message.OutgoingMessage;
import com.helpshift.conversation.activeconversation.message.ReviewRequestMessage;
import com.helpshift.conversation.activeconversation.message.UpdateTrigger;
import com.helpshift.conversation.dto.ImageAttachment;
import com.helpshift.conversation.dto.IssueState;
import com.helpshift.util.HSLogger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One support conversation: its state, its messages and the actions the user takes on it. Each
 * action runs as a task on the calling thread; a server failure is logged and leaves the local
 * state as the task left it (an unsent message stays without a server id).
 */
public class Conversation {
    public String serverId;
    public String preIssueId;
    public Long localId;
    public long createdAt;
    public long archivedAt;
    /**
     * Starts as NEW until a server merge or updateIssueState replaces it.
     */
    public IssueState issueState = IssueState.NEW;
    public boolean archived;
    public boolean hasUserConfirmation;
    /**
     * Set by loadState and by live updates, and cleared by fetchUpdates once a response body comes
     * back. isUpToDate returns its inverse.
     */
    public boolean shouldTriggerUpdate;
    public boolean redacted;
    public String title;
    public String subject;
    public String searchQuery;
    public ImageAttachment attachment;
    public String email;
    /** {type, value} by field id. */
    public Map<String, String[]> customIssueFields = new HashMap<>();
    public int csatRating;
    public final MessageList messages = new MessageList();
    public Platform context;
    public Domain domain;
    public Account account;
    BaseConversationModel container;
    boolean active;

    public void setDependencies(Platform platform, Domain domain, Account account) {
        this.context = platform;
        this.domain = domain;
        this.account = account;
    }

    public boolean isRedaction() {
        return redacted;
    }

    public void mergeRedaction(Conversation redaction, boolean notify, MessageSplit messageSplit) {
        // Only the messages are taken from the redaction; the ids, state and title fields of this
        // conversation stay as they are.
        messages.merge(redaction.messages, messageSplit, false);
        notifyChange(notify);
    }

    public void prependMessages(List<Message> olderMessages, MessageSplit messageSplit) {
        messages.merge(olderMessages, messageSplit, true);
    }

    public void mergeServerConversation(Conversation serverConversation, boolean notify, MessageSplit messageSplit) {
        serverId = serverConversation.serverId;
        // serverId, createdAt and issueState are always overwritten. preIssueId is taken only when
        // the server sends one, so a pre-issue id already known here survives a response that
        // lacks it.
        if (serverConversation.preIssueId != null) {
            preIssueId = serverConversation.preIssueId;
        }
        createdAt = serverConversation.createdAt;
        issueState = serverConversation.issueState;
        messages.merge(serverConversation.messages, messageSplit, false);
        notifyChange(notify);
    }

    public boolean isUpToDate() {
        return !shouldTriggerUpdate;
    }

    public void refresh() {
        run(new ConversationUpdateTask(this, new ConversationAction() {
            @Override
            public void perform(Platform context, Conversation conversation) {
                conversation.fetchUpdates();
            }
        }));
    }

    public void updateIssueState(IssueState state) {
        issueState = state;
        // Only ARCHIVED sets the archived flag and its time. Moving from ARCHIVED to another state
        // leaves archived true. Every call persists the conversation and notifies.
        if (state == IssueState.ARCHIVED) {
            archived = true;
            archivedAt = System.currentTimeMillis();
        }
        context.getConversationDAO().updateConversation(this);
        notifyChange(true);
    }

    /**
     * Reads the conversation from the server and merges it in. A 409 from the server means it was
     * archived there.
     */
    public void fetchUpdates() {
        // With no server id there is nothing to request, so the call returns without doing
        // anything.
        if (serverId == null) {
            return;
        }
        new ArchivableLoadTask(this, new ArchivableLoadAction() {
            @Override
            public void perform(Platform context, Conversation conversation) {
                GETNetwork request = new GETNetwork("/conversations/" + serverId + "/", domain, context);
                String body = new GuardedNetwork(new RetryNetwork(request, context))
                        .makeRequest(new RequestData(NetworkDataRequestUtil.getUserRequestData(account))).body;
                // The flag is cleared only after makeRequest returns. If the request throws, the
                // flag stays set and a later sync fetches again.
                shouldTriggerUpdate = false;
                mergeServerConversation(context.getResponseParser().parseConversation(body), true, new MessageSplit());
                context.getConversationDAO().updateConversation(conversation);
            }
        }).execute();
    }

    public void refreshMessages() {
        messages.notifyListener();
    }

    public void setContainer(BaseConversationModel model) {
        container = model;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * A conversation read from storage may be behind the server, so its next sync fetches it.
     */
    public void loadState() {
        // Conversations that were never sent to the server (no serverId) are not marked for
        // fetching.
        shouldTriggerUpdate = serverId != null;
    }

    public void fetch() {
        run(new RetryOnFailureTask(this, new ConversationQueryTask(this)));
    }

    public int getUnreadCount() {
        // Counts only MarkableMessage entries whose seen flag is false. For example, three
        // markable messages with one seen, plus two messages of other types, gives 2.
        int unread = 0;
        for (Message message : messages) {
            if (message instanceof MarkableMessage && !((MarkableMessage) message).seen) {
                unread++;
            }
        }
        return unread;
    }

    public void markRead(final boolean notify, final boolean save) {
        run(new MessageTask(this, new MessageAction() {
            @Override
            public void perform(Platform context, Conversation conversation) {
                for (Message message : messages) {
                    if (message instanceof MarkableMessage) {
                        ((MarkableMessage) message).seen = true;
                    }
                }
                // save decides whether the new seen flags are written to storage; notify decides,
                // separately, whether the change notifier fires.
                if (save) {
                    context.getConversationDAO().updateConversation(conversation);
                }
                notifyChange(notify);
            }
        }));
    }

    public void markMessage(final MarkableMessage message) {
        run(new MessageUpdateTask(this, new MessageUpdateAction() {
            @Override
            public void perform(Platform context, Conversation conversation) {
                // Persists the seen flag but does not notify, unlike markRead.
                message.seen = true;
                context.getConversationDAO().updateConversation(conversation);
            }
        }));
    }

    public void handleReviewRequest(ReviewRequestMessage message) {
        run(new MessageAttributeTask(this, message, "reviewed", "true"));
    }

    public void respondToResolution(final boolean accepted) {
        run(new RetryOnFailureTask(this, new ArchivableMessageTask(this, new ArchivableMessageAction() {
            @Override
            public void perform(Platform context, Conversation conversation) {
                int type = accepted ? Message.TYPE_RESOLUTION_ACCEPTED : Message.TYPE_RESOLUTION_REJECTED;
                // The reply is sent with empty text and a type that tells accept from reject. If
                // sendMessage throws, the issue state below is not changed.
                context.sendMessage(localId, "", type, null);
                updateIssueState(accepted ? IssueState.RESOLUTION_ACCEPTED : IssueState.RESOLUTION_REJECTED);
            }
        })));
    }

    /**
     * The message is shown at once and sent after; a conversation that has news from the server
     * is fetched after the send.
     */
    public void sendText(final String text) {
        // The message is shown before the send, so the user sees it even when the send fails.
        messages.add(new Message(null, false, text, null));
        messages.notifyListener();
        OutgoingMessage outgoing = new OutgoingMessage() {
            @Override
            public void send(Platform context, Conversation conversation) {
                context.sendMessage(localId, text, Message.TYPE_TEXT, null);
            }
        };
        UpdateTrigger trigger = new UpdateTrigger() {
            @Override
            public void update(boolean shouldUpdate) {
                // Fetches only when the sync task reports that the conversation needs an update.
                if (shouldUpdate) {
                    fetchUpdates();
                }
            }
        };
        run(new RetryOnFailureTask(this, new ArchiveAwareSyncTask(this, outgoing, trigger)));
    }

    public void submitCsat(final int rating, final String feedback) {
        run(new ConversationUpdateTask(this, new ConversationAction() {
            @Override
            public void perform(Platform context, Conversation conversation) {
                // The rating is sent as a string in the last argument, so 4 is sent as "4".
                // csatRating is set locally only after the send returns.
                context.sendMessage(localId, feedback, Message.TYPE_CSAT, String.valueOf(rating));
                csatRating = rating;
                context.getConversationDAO().updateConversation(conversation);
                notifyChange(true);
            }
        }));
    }

    private void notifyChange(boolean notify) {
        // Before setDependencies gives a domain, changes are not notified and no error is raised.
        if (notify && domain != null) {
            domain.getChangeNotifier().notifyChange();
        }
    }

    private static void run(DomainTask task) {
        // Only RootAPIException is caught and logged; any other exception still reaches the
        // caller.
        try {
            task.execute();
        } catch (RootAPIException e) {
            HSLogger.e("Helpshift_Conversation", "Conversation task failed: " + e.exceptionType, e);
        }
    }
}
