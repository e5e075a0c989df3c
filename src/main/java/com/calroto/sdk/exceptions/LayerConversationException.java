package com.calroto.sdk.exceptions;

import com.calroto.sdk.messaging.Conversation;

/**
 * A failure concerning a conversation, e.g. a distinct conversation with the same participants that already exists.
 */
public class LayerConversationException extends LayerObjectException {
    public LayerConversationException(Type type, Conversation conversation, String message) {
        super(type, conversation, message, null);
    }

    public Conversation getConversation() {
        return (Conversation) getTarget();
    }
}
