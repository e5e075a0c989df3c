package com.calroto.sdk.messaging;

import com.calroto.sdk.LayerClient;
import com.calroto.sdk.query.Queryable;

import java.util.Set;

/**
 * A conversation between participants, stored locally and synced with the messaging service.
 */
public interface Conversation extends LayerObject, Queryable {
    Set<Identity> getParticipants();

    Integer getTotalMessageCount();

    Integer getTotalUnreadMessageCount();

    boolean isReadReceiptsEnabled();

    boolean isDeleted();

    /** Stores the message in this conversation, to be sent by the next sync. */
    void send(Message message);

    void delete(LayerClient.DeletionMode mode);

    // Query flag bits as in Identity.Property: 1 equality, 2 inclusion, 4 relational, 8 pattern.
    enum Property implements Queryable.Property {
        ID(false, 3),
        PARTICIPANTS(false, 3),
        CREATED_AT(true, 7);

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
