/*
 * Fetches one page of conversation history for a single account from the history endpoint and
 * parses the response body into a ConversationHistory. fetchHistory first builds the request data,
 * which is the account's user data plus the cursor. It then builds a new layered network chain and
 * makes one request through it. The platform, domain and account are fixed at construction and
 * shared by both steps.
 */
package com.helpshift.conversation.manager;

import com.helpshift.account.domainmodel.Account;
import com.helpshift.common.domain.Domain;
import com.helpshift.common.domain.network.CallbackNetwork;
import com.helpshift.common.domain.network.GETNetwork;
import com.helpshift.common.domain.network.GuardedNetwork;
import com.helpshift.common.domain.network.Network;
import com.helpshift.common.domain.network.NetworkDataRequestUtil;
import com.helpshift.common.domain.network.OutboundNetwork;
import com.helpshift.common.domain.network.RetryNetwork;
import com.helpshift.common.exception.RootAPIException;
import com.helpshift.common.platform.Platform;
import com.helpshift.common.platform.network.RequestData;
import com.helpshift.common.platform.network.Response;
import com.helpshift.conversation.dto.ConversationHistory;

import java.util.HashMap;

public class ConversationHistoryFetcher {
    private Domain domain;
    private Platform platform;
    private Account account;

    public ConversationHistoryFetcher(Platform platform, Domain domain, Account account) {
        this.platform = platform;
        this.domain = domain;
        this.account = account;
    }

    /**
     * Wraps the signed GET in layers, from the inside out: outbound, callback, retry, then
     * guarded. The outer GuardedNetwork is the object the caller uses, so each request passes
     * through every layer. A new chain is built on each fetch.
     */
    private Network buildHistoryRequest() {
        GETNetwork signedRequest = new GETNetwork(
            "/conversations/history/",
            domain,
            platform
        );
        OutboundNetwork outboundRequest =
                new OutboundNetwork(signedRequest);

        CallbackNetwork callBackRequest = new CallbackNetwork(outboundRequest);

        RetryNetwork uploadRetry = new RetryNetwork(callBackRequest, platform);
        return new GuardedNetwork(uploadRetry);
    }

    private RequestData buildCursorRequestData(String cursor) {
        // The cursor is put after the user data, so it replaces any cursor key that data already
        // held; a null before is stored as a null value.
        HashMap<String, String> data = NetworkDataRequestUtil.getUserRequestData(account);
        data.put("cursor", cursor);
        return new RequestData(data);
    }

    public ConversationHistory fetchHistory(String before) throws RootAPIException {
        RequestData cursorRequestData = buildCursorRequestData(before);
        Network fetchConversationHistoryCall = buildHistoryRequest();

        // If makeRequest throws, the parser is never reached and the exception goes to the caller
        // of fetchHistory.
        Response conversationHistoryResponse = fetchConversationHistoryCall.makeRequest(cursorRequestData);

        return platform.getResponseParser().parseConversationHistory(conversationHistoryResponse.body);
    }
}
