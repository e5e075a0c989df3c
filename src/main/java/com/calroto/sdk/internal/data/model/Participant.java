package com.calroto.sdk.internal.data.model;

/**
 * A participant of a conversation (a conversation_participants row); its id is the member's user id.
 */
public class Participant {
    private final Long databaseId;
    private final Long conversationId;
    private final String id;
    private final boolean deleted;

    public Participant(Long databaseId, Long conversationId, String id, boolean deleted) {
        this.databaseId = databaseId;
        this.conversationId = conversationId;
        this.id = id;
        this.deleted = deleted;
    }

    public Long getDatabaseId() {
        return databaseId;
    }

    public Long getConversationId() {
        return conversationId;
    }

    public String getId() {
        return id;
    }

    public boolean isDeleted() {
        return deleted;
    }
}
