/*
 * Holds three lists, new messages, old messages and string ids. Each is created empty and, being
 * final, is never reassigned.
 */
package com.helpshift.conversation.tasks;

import com.helpshift.conversation.activeconversation.message.Message;

import java.util.ArrayList;
import java.util.List;

public class MessageSplit {
    public final List<Message> newMessages = new ArrayList<Message>();
    public final List<Message> oldMessages = new ArrayList<Message>();
    public final List<String> ids = new ArrayList<String>();
}
