/*
 * Wraps an Identity with local storage state: a database ID plus followed and syncable-change
 * flags. A record can be built empty, with just a database ID, or by copying an existing Identity
 * through the superclass constructor. Equality and hashing cover the inherited fields and the
 * database ID but not the two flags.
 */
package com.calroto.transport.errors;

import com.calroto.transport.thrift.identity.Identity;

public class IdentityRecord extends Identity {
    public IdentityRecord(Long databaseId) {
        mDatabaseId = databaseId;
    }

    public IdentityRecord() {
        // The cast picks the Long constructor; a bare null would match both it and the Identity
        // one and not compile.
        this((Long) null);
    }

    public IdentityRecord(Long databaseId, Identity identity) {
        super(identity);
        mDatabaseId = databaseId;
    }

    public IdentityRecord(Identity identity) {
        this(null, identity);
    }

    private Long mDatabaseId;
    private boolean mFollowed;
    private boolean mSyncableChange;

    public Long getDatabaseId() {
        return mDatabaseId;
    }

    public void setDatabaseId(Long databaseId) {
        mDatabaseId = databaseId;
    }

    public boolean isFollowed() {
        return mFollowed;
    }

    public void setFollowed(boolean followed) {
        mFollowed = followed;
    }

    public boolean isSyncableChange() {
        return mSyncableChange;
    }

    public void setSyncableChange(boolean change) {
        mSyncableChange = change;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // A plain Identity never equals a record, even with the same inherited fields.
        if (!(o instanceof IdentityRecord)) return false;
        if (!super.equals(o)) return false;

        IdentityRecord identity = (IdentityRecord) o;

        // Two null database IDs count as equal, so unsaved records compare on inherited fields
        // alone.
        if (mDatabaseId != null ? !mDatabaseId.equals(identity.mDatabaseId) : identity.mDatabaseId != null)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Mirrors equals, so toggling followed or syncable-change leaves the hash unchanged.
        result = 31 * result + (mDatabaseId != null ? mDatabaseId.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("Identity{");
        sb.append("mDatabaseId=").append(mDatabaseId);
        sb.append(", mFollowed=").append(mFollowed);
        sb.append(", mSyncableChange=").append(mSyncableChange);
        sb.append("} extends ").append(super.toString());
        return sb.toString();
    }
}
