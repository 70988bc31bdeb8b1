/*
 * Declares callbacks without arguments that report conversation events such as loads, updates,
 * closes, errors, network and unread changes.
 */
package com.helpshift.conversation.listener;

public interface ConversationListener {
    void onMessagesLoaded();

    void onConversationUpdated();

    void onConversationClosed();

    void onConversationError();

    void onNetworkChanged();

    void onUnreadChanged();

    void onPreIssueCreated();

    void onRefreshRequested();
}
