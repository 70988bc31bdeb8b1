/*
 * Read-only access to a title, a body and an enabled flag.
 */
package com.helpshift.conversation.tasks;

public interface ConversationInfo {
    String getTitle();
    boolean isEnabled();
    String getBody();
}
