/*
 * Declares an empty class with no state or behaviour of its own.
 */
package com.helpshift.conversation.activeconversation.message.input;

public class MessageInput {
}
