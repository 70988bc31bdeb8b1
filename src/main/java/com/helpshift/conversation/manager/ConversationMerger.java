/*
 * Merges server conversations into one account's local conversations and then persists the result.
 * Server conversations are sorted by creation time and matched to local ones by server id, then by
 * pre-issue id. Matched local conversations are merged in place using one MessageSplit per local
 * id. Unmatched ones are archived or moved to a new state where their state calls for it, and
 * duplicates among them are folded together before insertion. persistConversations sets
 * dependencies on every conversation, then writes the updates and then the inserts through the
 * conversation DAO.
 */
package com.helpshift.conversation.manager;

import com.helpshift.account.domainmodel.Account;
import com.helpshift.common.ListUtils;
import com.helpshift.common.StringUtils;
import com.helpshift.common.domain.Domain;
import com.helpshift.common.platform.Platform;
import com.helpshift.conversation.ConversationUtil;
import com.helpshift.conversation.dto.IssueState;
import com.helpshift.conversation.tasks.Conversation;
import com.helpshift.conversation.tasks.MessageSplit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ConversationMerger {
    private Platform platform;
    private Domain domain;
    private Account account;

    public ConversationMerger(Platform platform, Domain domain, Account account) {
        this.platform = platform;
        this.domain = domain;
        this.account = account;
    }

    public void mergeConversations(List<Conversation> backendConversations) {
        // If no conversation list was passed in.
        if (ListUtils.isEmpty(backendConversations)) {
            return;
        }

        Set<Conversation> serverConversationsToBeUpdated = new HashSet<>();
        Set<Conversation> unmatchedServerConversations = new HashSet<>();
        Map<Long, MessageSplit> messageSplitMap = new HashMap<>();

        // A single conversation needs no sort; with more than one, the matching and the duplicate
        // pass below both rely on creation order.
        if(backendConversations.size() > 1) {
            ConversationUtil.sortConversationsBasedOnCreatedAt(backendConversations);
        }

        List<Conversation> localConversations =  platform.getConversationDAO().readConversations(account.getLocalId());
        List<Conversation> conversationsToBeInserted = new ArrayList<>();

        Map<String, Conversation> serverIdToConversationMap = new HashMap<>();
        Map<String, Conversation> preIssueIdToConversationMap = new HashMap<>();

        // A local conversation with a server id is indexed only under that id, and one without
        // falls back to its pre-issue id. When two local conversations share an id, the later one
        // in the list wins.
        for(Conversation localConversation : localConversations) {
            if(!StringUtils.isEmpty(localConversation.serverId)) {
                serverIdToConversationMap.put(localConversation.serverId, localConversation);
            } else if (!StringUtils.isEmpty(localConversation.preIssueId)) {
                preIssueIdToConversationMap.put(localConversation.preIssueId, localConversation);
            }
        }

        for(Conversation serverConversation : backendConversations) {
            String serverId = serverConversation.serverId;
            String preIssueId = serverConversation.preIssueId;

            // Server id wins: if the server id matches one local conversation and the pre-issue id
            // matches another, the merge goes only into the first.
            Conversation matchedConversation = null;
            // Check if server id exists.
            if(serverIdToConversationMap.containsKey(serverId)) {
                matchedConversation = serverIdToConversationMap.get(serverId);
            } else if(preIssueIdToConversationMap.containsKey(preIssueId)) {
                matchedConversation = preIssueIdToConversationMap.get(preIssueId);
            }

            if (matchedConversation != null) {
                matchedConversation.setDependencies(platform, domain, account);
                MessageSplit messageSplit;
                // The split is keyed by local id, so several server conversations that match the
                // same local one add up in one MessageSplit, and the set holds that local
                // conversation once.
                if(messageSplitMap.containsKey(matchedConversation.localId)) {
                    messageSplit = messageSplitMap.get(matchedConversation.localId);
                } else {
                    messageSplit = new MessageSplit();
                }

                // If the new conversation fetched from server is a Redaction.
                if (serverConversation.isRedaction()) {
                    // If existing conversation is also a Redaction.
                    if (matchedConversation.isRedaction()) {
                        matchedConversation.mergeRedaction(serverConversation, false, messageSplit);
                    } else {
                        // Existing conversation is a normal conversation.
                        matchedConversation.prependMessages(serverConversation.messages, messageSplit);
                    }
                } else {
                    matchedConversation.mergeServerConversation(serverConversation, false, messageSplit);
                }

                serverConversationsToBeUpdated.add(matchedConversation);
                messageSplitMap.put(matchedConversation.localId, messageSplit);

            } else {
                // A redaction must be archived.
                if(serverConversation.isRedaction()) {
                    // An unmatched redaction gets archivedAt set to the current time in
                    // milliseconds, and a RESOLUTION_REQUESTED state becomes RESOLUTION_ACCEPTED,
                    // which the check below then archives.
                    serverConversation.archivedAt = System.currentTimeMillis();
                    if(serverConversation.issueState == IssueState.RESOLUTION_REQUESTED) {
                        serverConversation.issueState = IssueState.RESOLUTION_ACCEPTED;
                    }
                }

                // The state is read after the redaction step, so a redaction just moved to
                // RESOLUTION_ACCEPTED is archived here.
                IssueState issueState = serverConversation.issueState;
                // If conversation is not matched with a local conversation and is in RA, RR, R, ARCHIVED state then archive it.
                if(issueState != null
                        && (issueState == IssueState.RESOLUTION_ACCEPTED
                        || issueState == IssueState.RESOLUTION_REJECTED
                        || issueState == IssueState.REJECTED || issueState == IssueState.ARCHIVED)) {
                    serverConversation.archived = true;
                }

                // If the conversation state is in resolution requested and it has a confirmation from the user,
                // archive the conversation and change state to RA.
                if(issueState != null) {
                    // Example: RESOLUTION_REQUESTED with hasUserConfirmation true ends up archived
                    // in RESOLUTION_ACCEPTED; without the confirmation it stays unarchived in
                    // RESOLUTION_REQUESTED.
                    if(serverConversation.hasUserConfirmation && serverConversation.issueState== IssueState.RESOLUTION_REQUESTED) {
                        serverConversation.archived = true;
                        serverConversation.issueState = IssueState.RESOLUTION_ACCEPTED;
                    }
                }

                conversationsToBeInserted.add(serverConversation);
            }

        }

        // In reverse order check the unmatched conversations for duplicates with the same preIssue ID and server ID.
        // The later one takes the messages of the earlier one, which is then dropped.
        if(conversationsToBeInserted.size() > 1) {
            // The loop walks a copy, so removing items from conversationsToBeInserted does not
            // shift the indices i and j.
            List<Conversation> unmatchedConversations = new ArrayList<>(conversationsToBeInserted);

            for (int i = unmatchedConversations.size() - 1; i >= 0; i--) {
                Conversation firstConversation = unmatchedConversations.get(i);
                // If the conversation is a redaction then can avoid this check.
                if (!firstConversation.isRedaction()) {
                    for (int j = i - 1; j >= 0; j--) {
                        Conversation unmatchedConversation = unmatchedConversations.get(j);
                        if (!StringUtils.isEmpty(firstConversation.preIssueId)) {
                            // A pair matches only when both the pre-issue id and the server id are
                            // equal. Example with unmatched A, B and C, where C and A share both
                            // ids: at i=2, j=1 fails and j=0 matches, so C takes A's messages and
                            // A is removed. The break limits each conversation to its nearest
                            // earlier duplicate.
                            if (firstConversation.preIssueId.equals(unmatchedConversation.preIssueId) && firstConversation.serverId.equals(unmatchedConversation.serverId)) {
                                // addAll appends, so the earlier conversation's messages come
                                // after the later one's own messages.
                                firstConversation.messages.addAll(unmatchedConversation.messages);
                                conversationsToBeInserted.remove(unmatchedConversation);
                                break;
                            }
                        }
                    }
                }
            }
        }

        // Insert all conversations which are not already present.
        unmatchedServerConversations.addAll(conversationsToBeInserted);

        // Both collections are HashSets, so repeated references collapse into one and the order of
        // the list is not kept.
        persistConversations(serverConversationsToBeUpdated, unmatchedServerConversations, messageSplitMap);
    }

    /**
     * Sets dependencies again on every conversation, including matched ones that were set earlier,
     * and then writes updates before inserts. Each set is copied into a new list for the DAO.
     */
    void persistConversations(Set<Conversation> serverConversationsToBeUpdated, Set<Conversation> conversationsToBeInserted, Map<Long, MessageSplit> messageSplitMap) {
        for(Conversation serverConversation : serverConversationsToBeUpdated) {
            serverConversation.setDependencies(platform, domain, account);
        }
        for(Conversation conversation : conversationsToBeInserted) {
            conversation.setDependencies(platform, domain, account);
        }
        platform.getConversationDAO().updateConversations(new ArrayList<>(serverConversationsToBeUpdated), messageSplitMap);
        platform.getConversationDAO().insertConversations(new ArrayList<>(conversationsToBeInserted));
    }
}
