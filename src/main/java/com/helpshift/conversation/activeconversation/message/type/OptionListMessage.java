/*
 * Holds a message's options as a list of key and value pairs, along with the fields the Message
 * base class takes. Option compares two options by their key and their value.
 */
package com.helpshift.conversation.activeconversation.message.type;

import com.helpshift.conversation.activeconversation.message.Message;

import java.util.List;

/**
 * Dto for option list messages
 */
public class OptionListMessage extends Message {

    public final List<Option> options;

    /**
     * The list reference is stored as passed, so later changes to that list show through this
     * message.
     */
    public OptionListMessage(String serverId, boolean isRedacted, String text, String formBody, final List<Option> options) {
        super(serverId, isRedacted, text, formBody);
        this.options = options;
    }

    public static class Option {
        public final String key;
        public final String value;

        public Option(String key, String value) {
            this.key = key;
            this.value = value;
        }

        /**
         * Two options are equal only when the keys match and the values match by String.equals;
         * any non-Option argument gives false.
         */
        @Override
        public boolean equals(Object o) {
            boolean isEqual = false;
            if (o != null && o instanceof Option) {
                Option toBeComparedOption = (Option) o;
                if (toBeComparedOption.key.equals(key) && toBeComparedOption.value.equals(value)) {
                    isEqual = true;
                }
            }
            return isEqual;
        }
    }
}
