/*
 * Manages one account's conversations. createConversation stores a new conversation and then hands
 * it to sendPending. reload runs ReloadConversationsTask and then sendPending for every stored
 * conversation. sendPending uploads a conversation without a server id and every message without
 * one, and the inProgressConversations set keeps a second call for the same local id from starting
 * another upload. For FAQ suggestions, findSuggestions keeps the last list found, selectSuggestion
 * picks one title from it, and the next createConversation uses that title as its search and then
 * clears it. loadHistory pages older conversations from the server, using the oldest stored
 * creation time as its cursor.
 */
package com.helpshift.conversation.manager;

import com.helpshift.account.domainmodel.Account;
import com.helpshift.common.ResultCallback;
import com.helpshift.common.StringUtils;
import com.helpshift.common.domain.Domain;
import com.helpshift.common.domain.DomainAction;
import com.helpshift.common.domain.network.GETNetwork;
import com.helpshift.common.domain.network.GuardedNetwork;
import com.helpshift.common.domain.network.NetworkDataRequestUtil;
import com.helpshift.common.exception.NetworkException;
import com.helpshift.common.exception.RootAPIException;
import com.helpshift.common.platform.Platform;
import com.helpshift.common.platform.network.RequestData;
import com.helpshift.conversation.activeconversation.message.Message;
import com.helpshift.conversation.domainmodel.ConversationDM;
import com.helpshift.conversation.dto.ConversationHistory;
import com.helpshift.conversation.dto.ImageAttachment;
import com.helpshift.conversation.dto.IssueState;
import com.helpshift.conversation.tasks.Conversation;
import com.helpshift.conversation.tasks.ConversationCallback;
import com.helpshift.faqs.FaqData;
import com.helpshift.support.FaqItem;
import com.helpshift.util.HSLogger;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The conversations of one account: creating them, uploading what is still unsent, syncing and
 * paging them from the server, and the FAQ suggestions shown before a conversation is started.
 */
public class ConversationManager {
    /**
     * Static, so a single lock object is shared by every ConversationManager instance.
     */
    static final Object syncLock = new Object();

    /**
     * Holds the local ids whose upload has started; while an id is present, sendPending returns
     * early for it. The synchronized wrapper makes concurrent add calls see one another, and
     * cleanup empties the set.
     */
    final Set<Long> inProgressConversations = Collections.synchronizedSet(new HashSet<Long>());
    final ConversationDM conversationDAO;
    final Platform platform;
    final Domain domain;
    /**
     * Not final: updateAccount replaces it, and every later inbox read, creation or request uses
     * the new account.
     */
    Account account;
    /**
     * Only createConversation passes this to sendPending; reload passes null. cleanup clears it.
     */
    private ConversationCallback callback;
    private boolean suggestionsEnabled = true;
    /**
     * The list most recently returned by findSuggestions; selectSuggestion indexes into it.
     */
    private List<FaqItem> suggestions = new ArrayList<>();
    /**
     * The title of the suggestion the user opened; it is consumed by the next createConversation.
     */
    private String selectedSuggestion;

    public ConversationManager(Platform platform, Domain domain, Account account) {
        this.platform = platform;
        this.domain = domain;
        this.account = account;
        this.conversationDAO = platform.getConversationDAO();
    }

    public void initialize() {
        reload();
    }

    /**
     * Fetches the conversations that have news on the server, then uploads what is unsent.
     */
    public void reload() {
        // The reload task's execute call returns before the loop below reads the stored
        // conversations.
        new ReloadConversationsTask(this).execute();
        for (Conversation conversation : getInboxState()) {
            // sendPending is given a null callback, so upload results here reach no presenter.
            sendPending(conversation, null);
        }
    }

    public void updateAccount(Account account) {
        this.account = account;
    }

    public void cleanup() {
        // After clearing, a later sendPending may start an upload again for a local id that was
        // already in progress.
        inProgressConversations.clear();
        callback = null;
    }

    /**
     * The form's presenter hears here of the conversations it creates.
     */
    public void setCallback(ConversationCallback callback) {
        this.callback = callback;
    }

    /**
     * Null-safe, and it uses the callback passed in rather than the field.
     */
    void notifyCallback(ConversationCallback callback) {
        if (callback != null) {
            callback.onComplete();
        }
    }

    public List<Conversation> getInboxState() {
        // ConversationDM builds a new list each time, sorted by creation time.
        return conversationDAO.readConversations(account.getLocalId());
    }

    public void requestInboxState(ResultCallback<List<Conversation>, Exception> listener) {
        new NotifyListenerTask(this, listener).execute();
    }

    /**
     * The newest conversation that has not ended, or null.
     */
    public Conversation latestConversation() {
        List<Conversation> conversations = getInboxState();
        // Walks from the end of the list, which is the newest entry when the list is oldest-first.
        // For example, with [NEW, RESOLUTION_ACCEPTED], the accepted one is skipped and the NEW
        // one is returned. RESOLUTION_REQUESTED and RESOLUTION_REJECTED still count as open.
        for (int i = conversations.size() - 1; i >= 0; i--) {
            Conversation conversation = conversations.get(i);
            IssueState state = conversation.issueState;
            if (!conversation.archived && state != IssueState.RESOLUTION_ACCEPTED && state != IssueState.REJECTED && state != IssueState.ARCHIVED) {
                return conversation;
            }
        }
        return null;
    }

    /**
     * Stores the conversation with its first message and sends it. If sending fails it stays
     * stored and goes out on a later reload. A suggestion opened before names only this
     * conversation's search.
     */
    public Conversation createConversation(String text, String searchQuery, String subject, ImageAttachment attachment,
                                           String email, Map<String, String[]> customIssueFields) {
        Conversation conversation = new Conversation();
        conversation.title = text;
        // A suggestion the user opened takes precedence over the search query passed in.
        conversation.searchQuery = selectedSuggestion == null ? searchQuery : selectedSuggestion;
        // Cleared at once, so the selection names only this conversation's search.
        selectedSuggestion = null;
        conversation.subject = subject;
        conversation.attachment = attachment;
        conversation.email = email;
        conversation.customIssueFields = customIssueFields;
        // Milliseconds since the epoch; ConversationDM sorts by this value, and loadHistory uses
        // it as its paging cursor.
        conversation.createdAt = System.currentTimeMillis();
        // The first message has a null server id, which is how sendPending recognises it as
        // unsent.
        conversation.messages.add(new Message(null, false, text, null));
        conversation.setDependencies(platform, domain, account);
        // Inserting assigns the local id, which sendPending needs for its in-progress check, so it
        // must come first.
        conversationDAO.insertConversations(Collections.singletonList(conversation));
        sendPending(conversation, callback);
        return conversation;
    }

    private void sendPending(final Conversation conversation, ConversationCallback callback) {
        // Set.add returns false when the id is already present, so a second call returns without
        // starting another upload.
        if (!inProgressConversations.add(conversation.localId)) {
            return;
        }
        DomainAction upload = new DomainAction() {
            @Override
            public void perform() {
                // A conversation that already has a server id is not created again; only its
                // unsent messages go out.
                if (conversation.serverId == null) {
                    new SendConversationTask(ConversationManager.this, conversation).execute();
                }
                // Iterates over a copy of the list, so tasks that change conversation.messages
                // cannot break the loop.
                for (Message message : new ArrayList<>(conversation.messages)) {
                    if (message.serverId == null) {
                        new SendMessageTask(ConversationManager.this, conversation.localId, message.text, message.type, null).execute();
                    }
                }
            }
        };
        try {
            // A RootAPIException thrown out of execute is logged and then reported to the
            // callback's onError when a callback is given.
            new ManagedConversationTask(this, upload, conversation, callback).execute();
        } catch (RootAPIException e) {
            HSLogger.e("Helpshift_ConvInboxDM", "Error sending conversation " + conversation.localId, e);
            if (callback != null) {
                callback.onError(e);
            }
        }
    }

    /**
     * Fetches the page of conversations created before the oldest stored one and merges it.
     * Returns whether the server holds still older ones.
     */
    public boolean loadHistory() {
        // Starts from the current time, so an empty inbox asks for conversations created before
        // now. For example, with conversations created at 1000 and 500, the cursor is "500".
        long oldest = System.currentTimeMillis();
        for (Conversation conversation : getInboxState()) {
            oldest = Math.min(oldest, conversation.createdAt);
        }
        ConversationHistory history = new ConversationHistoryFetcher(platform, domain, account).fetchHistory(String.valueOf(oldest));
        // Any exception from the fetch goes to the caller before anything is merged.
        new ConversationMerger(platform, domain, account).mergeConversations(history.conversations);
        return history.hasOlder;
    }

    public void resetPreIssue(Conversation conversation) {
        new ResetPreIssueTask(this, account, conversation).execute();
    }

    /**
     * The published FAQs that match the text, unless suggestions are turned off.
     */
    public ArrayList<FaqItem> findSuggestions(String text) {
        ArrayList<FaqItem> found = new ArrayList<>();
        // Disabled suggestions or empty text give an empty list, which still replaces the stored
        // suggestions below.
        if (suggestionsEnabled && !StringUtils.isEmpty(text)) {
            HashMap<String, String> data = NetworkDataRequestUtil.getUserRequestData(account);
            data.put("query", text);
            // The user's request data plus "query" is sent as a GET to /faqs/ through
            // GuardedNetwork, and only the response body is used.
            String body = new GuardedNetwork(new GETNetwork("/faqs/", domain, platform)).makeRequest(new RequestData(data)).body;
            try {
                // The body must be a JSON array; each element becomes a FaqData wrapped in a
                // FaqItem.
                JSONArray faqs = new JSONArray(body);
                for (int i = 0; i < faqs.length(); i++) {
                    found.add(new FaqItem(new FaqData(faqs.getJSONObject(i), null), null));
                }
            } catch (JSONException e) {
                // A body that does not parse is rethrown as a non-retriable RootAPIException with
                // 200 passed as the status.
                throw new RootAPIException(NetworkException.NON_RETRIABLE, 200, e.getMessage());
            }
        }
        // Stored so that a later selectSuggestion position refers to this list.
        suggestions = found;
        return found;
    }

    public void setSuggestionsEnabled(boolean enabled) {
        suggestionsEnabled = enabled;
    }

    /**
     * The suggestion the user opened; a conversation started after it names that FAQ as its
     * search.
     */
    public void selectSuggestion(int position) {
        // A negative or too-large position clears the selection; for example, with 3 suggestions,
        // position 3 gives null.
        selectedSuggestion = position >= 0 && position < suggestions.size() ? suggestions.get(position).title : null;
    }
}
