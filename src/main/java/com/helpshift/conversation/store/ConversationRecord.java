/*
 * An empty class with no fields and no behaviour of its own.
 */
package com.helpshift.conversation.store;

public class ConversationRecord {
}
