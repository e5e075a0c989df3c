package com.calroto.sdk.internal.data.model;

import com.calroto.transport.errors.IdentityRecord;

/**
 * A stored identity (an identities row): the transport's IdentityRecord under the name the SDK's
 * identity code uses.
 */
public class Event2 extends IdentityRecord {
    public Event2(Long databaseId) {
        super(databaseId);
    }

    public String getUserId() {
        return userId;
    }
}
