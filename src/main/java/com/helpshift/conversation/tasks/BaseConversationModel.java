/*
 * Base for models that hold a screen's conversations and pick one of them as active. Subclasses
 * supply the list, the merge rule and the choice of the active conversation. This class adds
 * message appends to the active conversation and a refresh that reads the user's stored
 * conversations, merges them, then picks the active one again. The platform, domain, user and
 * conversation data object are fixed at construction and shared with subclasses.
 */
package com.helpshift.conversation.tasks;

import com.helpshift.account.domainmodel.UserDM;
import com.helpshift.common.domain.Domain;
import com.helpshift.common.platform.Platform;
import com.helpshift.common.util.ChangeListener;
import com.helpshift.conversation.activeconversation.message.Message;
import com.helpshift.conversation.activeconversation.message.MessageItem;
import com.helpshift.conversation.domainmodel.ConversationDM;

import java.util.List;

/**
 * The conversations a screen shows, and the one the user is talking in.
 */
public abstract class BaseConversationModel {
    protected final Platform platform;
    protected final Domain domain;
    protected final UserDM userDM;
    protected final ConversationDM conversationDAO;

    public BaseConversationModel(Platform platform, Domain domain, UserDM userDM, ConversationDM conversationDM) {
        this.platform = platform;
        this.domain = domain;
        this.userDM = userDM;
        this.conversationDAO = conversationDM;
    }

    public abstract void setMessagesListener(ChangeListener<Message> listener);

    public abstract Conversation getActiveConversation();

    public abstract void addConversation(Conversation conversation);

    public abstract Long getId();

    public abstract ConversationSnapshot getFirstSnapshot();

    public abstract void updateActiveConversation();

    public abstract List<Conversation> getConversations();

    public abstract void mergeConversations(List<Conversation> conversations);

    public abstract boolean supportsMultipleConversations();

    ConversationSnapshot createSnapshot(Conversation conversation) {
        return new ConversationSnapshot(conversation.localId, conversation.issueState);
    }

    public Conversation getConversation() {
        return getActiveConversation();
    }

    public void addMessage(MessageItem message) {
        Conversation conversation = getActiveConversation();
        // Requires an active conversation, or this throws a NullPointerException. The item is cast
        // to Message, so any other MessageItem fails here. The listener is called after the
        // append, so it sees the new message.
        conversation.messages.add((Message) message);
        conversation.messages.notifyListener();
    }

    /**
     * Takes in the stored conversations that appeared or changed since the list was loaded.
     */
    public void refresh() {
        // The user's local id selects which stored conversations are read. The merge runs before
        // updateActiveConversation, so the active choice can fall on a conversation that was just
        // merged in.
        mergeConversations(conversationDAO.readConversations(userDM.getLocalId()));
        updateActiveConversation();
    }
}
