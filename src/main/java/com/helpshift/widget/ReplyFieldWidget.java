package com.helpshift.widget;

/**
 * The reply field of an active conversation.
 */
public class ReplyFieldWidget extends Widget {
}
