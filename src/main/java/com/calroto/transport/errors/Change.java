package com.calroto.transport.errors;

import com.calroto.transport.thrift.sync.SyncUserMutation;

/**
 * Thrift SyncUserMutation as the SDK keeps it.
 */
public class Change extends SyncUserMutation {
    public Change(SyncUserMutation mutation) {
        super(mutation);
    }
}
