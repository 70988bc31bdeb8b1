package com.helpshift.conversation.activeconversation.message;

public enum HistoryLoadingState {
    NONE,
    LOADING,
    ERROR,
    /** The server has no older conversations. */
    COMPLETED
}
