/*
 * Declares storage operations for conversations and their messages, details, titles, flags,
 * status, keys and ids. Most methods take a long conversation id, which the parameter names call
 * local, current, front-end or plain. saveConversation takes a user id with a ConversationRecord,
 * getMessage takes a local message id, and getConversationByServerId takes a server id string.
 */
package com.helpshift.conversation.store;

import com.helpshift.conversation.dto.ConversationDetails;
import com.helpshift.conversation.dto.ConversationMessage;

public interface ConversationStore {

    public void deleteConversation(long localConversationId);

    public void updateTimestamps(long localConversationId, long fromMidnight);

    public void saveMessage(long localConversationId, ConversationMessage message);

    public void saveConversationDetails(long localConversationId, ConversationDetails conversationDetailsDTO);

    public void setConversationTitle(long localConversationId, String conversationTitle);

    public void setConversationFlag(long currentConversationId, boolean partOfLocalStore);

    public void saveConversation(String userId, ConversationRecord conversationDTO);

    public void markConversationRead(long localConversationId);

    public void setUserId(long localConversationId, String userId);

    public boolean isConversationClosed(long localConversationId);

    public String getConversationTitle(long localConversationId);

    public String getConversationSubtitle(long localConversationId);

    /**
     * The return type is a boxed Long, so implementations can return null as well as a value.
     */
    public Long getConversationId(long localConversationId);

    public String getConversationUserId(long localConversationId);

    public String getPreIssueId(long localConversationId);

    public void setResolved(long localConversationId, boolean isResolved);

    public void setServerId(long localConversationId, String serverId);

    public void setConversationStatus(long conversationId, String status);

    public void setConversationKey(long conversationFrontEndId, String key);

    public ConversationDetails getConversationDetails(long localConversationId);

    public ConversationMessage getMessage(long localMessageId);

    public boolean hasPendingMessage(long currentConversationId);

    String getLastMessageText(long localConversationId);

    ConversationRecord getConversationByServerId(String serverId);

}
