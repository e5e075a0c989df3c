package com.calroto.sdk.messaging;

import com.calroto.sdk.query.Queryable;

import java.util.List;

/**
 * A message of a conversation: its parts, sender, position and each recipient's status.
 */
public interface Message extends LayerObject, Queryable {
    Conversation getConversation();

    List<MessagePart> getMessageParts();

    Identity getSender();

    MessageOptions getOptions();

    /** The message's place in its conversation; later messages have higher positions. */
    int getPosition();

    boolean isDeleted();

    boolean isSent();

    /** Marks the message read by the authenticated user, to be synced. */
    void markAsRead();

    /**
     * How far a message has come for one recipient; stored as its ordinal.
     */
    enum RecipientStatus {
        PENDING,
        SENT,
        DELIVERED,
        READ
    }

    // Query flag bits as in Identity.Property: 1 equality, 2 inclusion, 4 relational, 8 pattern.
    enum Property implements Queryable.Property {
        ID(false, 3),
        CONVERSATION(false, 3),
        POSITION(true, 7),
        IS_UNREAD(false, 1),
        PART_MIME_TYPE(false, 3);

        private final boolean sortable;
        private final int queryFlags;

        Property(boolean sortable, int queryFlags) {
            this.sortable = sortable;
            this.queryFlags = queryFlags;
        }

        @Override public boolean isSortable() { return sortable; }
        @Override public boolean isEqualityQueryable() { return (queryFlags & 1) != 0; }
        @Override public boolean isRelativeQueryable() { return (queryFlags & 4) != 0; }
        @Override public boolean isInclusionQueryable() { return (queryFlags & 2) != 0; }
        @Override public boolean isPatternQueryable() { return (queryFlags & 8) != 0; }
    }
}
