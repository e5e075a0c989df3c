package com.calroto.sdk.internal.data.model;

import com.calroto.transport.errors.IdentityRecord;

/**
 * A stored identity (an identities row): the transport's IdentityRecord under the name the SDK's
 * identity code uses.
 */
public class StoredIdentity extends IdentityRecord {
    public StoredIdentity(Long databaseId) {
        super(databaseId);
    }

    public String getUserId() {
        return userId;
    }
}
