package com.helpshift.conversation.tasks;

import com.helpshift.common.util.ChangeListener;
import com.helpshift.conversation.activeconversation.message.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * A conversation's messages in display order; its listener hears of each merge and refresh.
 */
public class MessageList extends ArrayList<Message> {
    private transient ChangeListener<Message> listener;

    public synchronized void setListener(ChangeListener<Message> listener) {
        this.listener = listener;
    }

    public void mergeWith(List<Message> other) {
        merge(other, new MessageSplit(), false);
    }

    /**
     * A message already here (same server id) takes the incoming text; a message of the user still
     * unsent takes the server id of the incoming copy with the same text; any other is added, in
     * front of the list when prepend is set.
     */
    public synchronized MessageSplit merge(List<Message> incoming, MessageSplit split, boolean prepend) {
        List<Message> added = new ArrayList<>();
        for (Message message : incoming) {
            Message known = find(message);
            if (known == null) {
                added.add(message);
                split.newMessages.add(message);
            } else {
                known.serverId = message.serverId;
                known.text = message.text;
                known.isRedacted = message.isRedacted;
                known.createdAt = message.createdAt;
                split.oldMessages.add(known);
            }
            split.ids.add(message.serverId);
        }
        addAll(prepend ? 0 : size(), added);
        notifyListener();
        return split;
    }

    private Message find(Message message) {
        for (Message known : this) {
            if (known.serverId != null && known.serverId.equals(message.serverId)) {
                return known;
            }
        }
        for (Message known : this) {
            if (known.serverId == null && !known.fromAgent && known.type == message.type && String.valueOf(known.text).equals(message.text)) {
                return known;
            }
        }
        return null;
    }

    public synchronized void notifyListener() {
        if (listener != null) {
            listener.onChanged(new ArrayList<>(this));
        }
    }
}
