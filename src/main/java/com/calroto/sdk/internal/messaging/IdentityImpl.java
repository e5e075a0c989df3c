/*
 * Identity backed only by a user id. Each profile getter queries LocalModel's identity row afresh,
 * presence comes from separate lookups, and follow changes are written straight through the model.
 * Nothing but the id is kept, so values track the store. Equality and the hash depend only on the
 * user id, so instances created by different calls compare equal.
 */
package com.calroto.sdk.internal.messaging;

import android.net.Uri;

import com.calroto.sdk.internal.persistence.query.Queries;
import com.calroto.sdk.messaging.Identity;
import com.calroto.sdk.messaging.Metadata;
import com.calroto.sdk.messaging.Presence;

import java.util.Date;

/**
 * A user, by user id; its names and details are read from the identities the sync engine stores (null until then).
 * Equal identities have the same user id.
 */
class IdentityImpl implements Identity {
    private final LocalModel model;
    private final String userId;

    IdentityImpl(LocalModel model, String userId) {
        this.model = model;
        this.userId = userId;
    }

    /**
     * Each field read runs a new identityRow lookup and picks the column at the index; a missing
     * row makes every field null.
     */
    private String field(int index) {
        String[] row = model.identityRow(userId);
        return row == null ? null : row[index];
    }

    @Override public Uri getId() { return Queries.uri("identities", userId); }
    @Override public String getUserId() { return userId; }
    @Override public String getDisplayName() { return field(0); }
    @Override public String getFirstName() { return field(1); }
    @Override public String getLastName() { return field(2); }
    @Override public String getEmailAddress() { return field(3); }
    @Override public String getPhoneNumber() { return field(4); }
    @Override public String getAvatarImageUrl() { return field(5); }
    @Override public String getPublicKey() { return field(6); }
    /**
     * An identity counts as followed only when that column holds the string "1"; a missing row or
     * any other value means not followed.
     */
    @Override public boolean isFollowed() { return "1".equals(field(7)); }

    @Override
    public Metadata getMetadata() {
        return null;
    }

    @Override
    public Presence.PresenceStatus getPresenceStatus() {
        // A stored status number is mapped through findByValue; when no status is stored, the
        // result is null.
        Long status = model.presence(userId, "status");
        return status == null ? null : Presence.PresenceStatus.findByValue(status.intValue());
    }

    @Override
    public Date getLastSeenAt() {
        Long at = model.presence(userId, "last_seen_at");
        // Date reads the stored number as milliseconds since the epoch.
        return at == null ? null : new Date(at);
    }

    @Override
    public void follow() {
        model.follow(userId, true);
    }

    @Override
    public void unFollow() {
        model.follow(userId, false);
    }

    @Override
    public boolean equals(Object o) {
        // Any Identity implementation is compared by user id, which is consistent with hashCode,
        // since it also uses only the user id.
        return o instanceof Identity && userId.equals(((Identity) o).getUserId());
    }

    @Override
    public int hashCode() {
        return userId.hashCode();
    }
}
