/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.helpshift.conversation.dto;

public class ConversationMessage {
}
