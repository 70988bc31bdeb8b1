package com.helpshift.conversation.tasks;

/**
 * Hears the end of a managed conversation action, and its failure if it failed.
 */
public interface ConversationCallback {
    void onComplete();

    void onError(Exception error);
}
