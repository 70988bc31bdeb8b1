/*
 * Operations the conversation logic calls on a UI. They cover message list changes by range,
 * footer and history-loading state, errors and dialogs, rating, typing and loading indicators,
 * scrolling, keyboard, attachments, options and navigation. getInput is the only method that
 * returns a value, a String.
 */
package com.helpshift.conversation.tasks;

import com.helpshift.conversation.activeconversation.message.ConversationFooterState;
import com.helpshift.conversation.activeconversation.message.HistoryLoadingState;
import com.helpshift.conversation.activeconversation.message.Message;

import java.util.List;

public interface ConversationView {

    void updateRange(int start, int size);

    void setFooterState(ConversationFooterState footerState);

    void setHistoryLoadingState(HistoryLoadingState historyLoadingState);

    void addMessages(List<Message> messages);

    void showMessage(String id);

    void showMessageAndTitle(String title, String id);

    void setLoading(boolean visible);

    void clearMessages();

    void showError(String id);

    void showDialog(String title, String message);

    /**
     * Parameters here are named start and end, while updateRange names its second one size.
     */
    void removeRange(int start, int end);

    void scrollToBottom();

    void showNewMessageIndicator();

    void hideKeyboard();

    void showAttachmentPicker();

    void onBackPressed();

    void finish();

    void showRating();

    void hideRating();

    String getInput();

    void showTyping();

    void hideTyping();

    void openConversationList();

    void scrollToTop();

    void showLoading();

    void refresh();

    void refreshOptions();

    void showOptions();
}
