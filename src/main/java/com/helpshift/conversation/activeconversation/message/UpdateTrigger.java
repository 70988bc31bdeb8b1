/*
 * Declares a callback told, through one flag, whether an update should happen.
 */
package com.helpshift.conversation.activeconversation.message;

public interface UpdateTrigger {
    void update(boolean shouldUpdate);
}
