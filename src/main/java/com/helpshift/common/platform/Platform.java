/*
 * Uploads stored conversations and messages to the support server and stores what it returns. Each
 * upload reads the conversation from the DAO and builds a body that starts from the account's
 * user_id. It posts that body through a guarded, retrying POST chain, parses the answer with the
 * shared ResponseParser, merges it back and writes the conversation to storage. sendMessage first
 * creates the conversation on the server when it has no server id yet.
 */
package com.helpshift.common.platform;

import android.util.Base64;

import com.helpshift.common.domain.Domain;
import com.helpshift.common.domain.network.GuardedNetwork;
import com.helpshift.common.domain.network.NetworkConstants;
import com.helpshift.common.domain.network.NetworkDataRequestUtil;
import com.helpshift.common.domain.network.POSTNetwork;
import com.helpshift.common.domain.network.RetryNetwork;
import com.helpshift.common.exception.NetworkException;
import com.helpshift.common.exception.RootAPIException;
import com.helpshift.common.platform.network.HTTPTransport;
import com.helpshift.common.platform.network.RequestData;
import com.helpshift.common.platform.network.Response;
import com.helpshift.conversation.domainmodel.ConversationDM;
import com.helpshift.conversation.tasks.Conversation;
import com.helpshift.conversation.tasks.MessageSplit;

import org.json.JSONObject;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.HashMap;

/**
 * The device side: conversation storage, response parsing and the uploads of conversations and
 * messages to the support server.
 */
public class Platform {
    private final HTTPTransport transport;
    private final Domain domain;
    private final ConversationDM conversationDAO = new ConversationDM();
    private final ResponseParser responseParser = new ResponseParser();

    public Platform(HTTPTransport transport, Domain domain) {
        this.transport = transport;
        this.domain = domain;
    }

    public HTTPTransport getHTTPTransport() {
        return transport;
    }

    public ConversationDM getConversationDAO() {
        return conversationDAO;
    }

    public ResponseParser getResponseParser() {
        return responseParser;
    }

    /**
     * Creates the stored conversation on the server, with the user's email, the custom issue
     * fields and the attached image, and takes over its server id, state and messages.
     */
    public void sendConversation(Long localId) {
        Conversation conversation = conversationDAO.readConversation(localId);
        HashMap<String, String> data = NetworkDataRequestUtil.getUserRequestData(conversation.account);
        data.put("message", conversation.title);
        data.put("subject", conversation.subject);
        data.put("search_query", conversation.searchQuery);
        data.put("email", conversation.email);
        // The custom issue fields go as one JSON object string, since the body map only holds
        // strings.
        data.put("custom_fields", new JSONObject(conversation.customIssueFields).toString());
        if (conversation.attachment != null) {
            data.put("attachment", conversation.attachment.fileName);
            try {
                // The whole file is read into memory and sent as Base64 without line breaks. A
                // read failure becomes a NON_RETRIABLE RootAPIException with status 0, before any
                // request is sent.
                data.put("attachment_content", Base64.encodeToString(Files.readAllBytes(Paths.get(conversation.attachment.filePath)), Base64.NO_WRAP));
            } catch (IOException e) {
                throw new RootAPIException(NetworkException.NON_RETRIABLE, NetworkConstants.EXCLUDED_STATUS_CODE, e.getMessage());
            }
        }
        Response response = post("/conversations/", data);
        conversation.mergeServerConversation(responseParser.parseConversation(response.body), false, new MessageSplit());
        // Reached only after a successful post and parse; any RootAPIException before this leaves
        // the stored conversation as it was.
        conversationDAO.updateConversation(conversation);
    }

    /**
     * Posts one message of the stored conversation and merges the server's copy into it.
     */
    public void sendMessage(Long localId, String text, int type, String extra) {
        Conversation conversation = conversationDAO.readConversation(localId);
        // With no server id yet, the conversation is created on the server before the message is
        // posted.
        if (conversation.serverId == null) {
            sendConversation(localId);
        }
        HashMap<String, String> data = NetworkDataRequestUtil.getUserRequestData(conversation.account);
        data.put("body", text);
        data.put("type", String.valueOf(type));
        // extra is optional; a null value leaves the key out of the body instead of sending it.
        if (extra != null) {
            data.put("extra", extra);
        }
        Response response = post("/conversations/" + conversation.serverId + "/messages/", data);
        // The reply holds one message, wrapped in a one-element list for the messages merge.
        conversation.messages.merge(Collections.singletonList(responseParser.parseMessage(response.body)), new MessageSplit(), false);
        conversationDAO.updateConversation(conversation);
    }

    private Response post(String path, HashMap<String, String> data) {
        // Chain order is GuardedNetwork outermost, then RetryNetwork, then the POST. The POST is
        // tried up to three times, and any leftover runtime failure reaches the caller as a
        // RootAPIException.
        return new GuardedNetwork(new RetryNetwork(new POSTNetwork(path, domain, this), this)).makeRequest(new RequestData(data));
    }
}
