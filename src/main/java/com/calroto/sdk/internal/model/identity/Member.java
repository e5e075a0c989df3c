package com.calroto.sdk.internal.model.identity;

import com.calroto.sdk.messaging.Presence.PresenceStatus;

/**
 * A user seen in the store, with the presence stored for them (status null when none is).
 */
public class Member {
    private final String userId;
    private final PresenceStatus status;
    private final Long lastSeenAt;

    public Member(String userId, PresenceStatus status, Long lastSeenAt) {
        this.userId = userId;
        this.status = status;
        this.lastSeenAt = lastSeenAt;
    }

    public String getUserId() {
        return userId;
    }

    public PresenceStatus getStatus() {
        return status;
    }

    public Long getLastSeenAt() {
        return lastSeenAt;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Member && userId.equals(((Member) o).userId);
    }

    @Override
    public int hashCode() {
        return userId.hashCode();
    }
}
