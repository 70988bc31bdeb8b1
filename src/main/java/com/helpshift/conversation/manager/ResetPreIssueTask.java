/*
 * A background task that marks a conversation's pre-issue as rejected on the server and then
 * records that locally. It sends a PUT to the pre-issue's path with the account's user data plus
 * the REJECTED state value, going through retry and guarded layers. Only after that request
 * returns does it set the conversation's state, save it through the manager's DAO, and notify the
 * domain's change notifier.
 */
package com.helpshift.conversation.manager;

import com.helpshift.account.domainmodel.Account;
import com.helpshift.common.domain.BackgroundTask;
import com.helpshift.common.domain.network.GuardedNetwork;
import com.helpshift.common.domain.network.NetworkDataRequestUtil;
import com.helpshift.common.domain.network.PUTNetwork;
import com.helpshift.common.domain.network.RetryNetwork;
import com.helpshift.common.exception.RootAPIException;
import com.helpshift.common.platform.network.RequestData;
import com.helpshift.conversation.dto.IssueState;
import com.helpshift.conversation.tasks.Conversation;
import com.helpshift.util.HSLogger;

import java.util.Map;

class ResetPreIssueTask extends BackgroundTask {
    final Conversation conversation;
    final Account account;
    final ConversationManager manager;

    ResetPreIssueTask(ConversationManager manager, Account account, Conversation conversation) {

        this.manager = manager;
        this.account = account;
        this.conversation = conversation;
    }

    @Override
    public void execute() {
        try {
            Map<String, String> requestData = NetworkDataRequestUtil.getUserRequestData(account);
            requestData.put("state", String.valueOf(IssueState.REJECTED.getValue()));
            PUTNetwork preIssueCRUDRequest = new PUTNetwork("/preissues/" + conversation.preIssueId + "/", manager.domain, manager.platform);
            RetryNetwork uploadRetryRequest = new RetryNetwork(preIssueCRUDRequest, manager.platform);
            GuardedNetwork preIssueRequest = new GuardedNetwork(uploadRetryRequest);
            preIssueRequest.makeRequest(new RequestData(requestData));

            // The local state changes only after makeRequest returns without an exception, so a
            // failed request leaves the stored conversation as it was.
            conversation.issueState = IssueState.REJECTED;
            manager.conversationDAO.updateConversation(conversation);
            manager.domain.getChangeNotifier().notifyChange();

        } catch (RootAPIException e) {
            // The error is logged together with the pre-issue id and then rethrown, so whoever
            // runs the task still sees the failure.
            HSLogger.e("Helpshift_ConvInboxDM", "Error resetting preissue : " + conversation.preIssueId, e);
            throw e;
        }
    }
}
