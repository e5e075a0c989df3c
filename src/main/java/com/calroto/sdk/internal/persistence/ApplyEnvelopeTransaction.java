/*
 * Wraps one envelope and its origin as a VoidTransaction; execute forwards to run, which hands
 * both to Mutations.applyEnvelope without any merge step.
 */
package com.calroto.sdk.internal.persistence;

import android.database.sqlite.SQLiteDatabase;

import com.calroto.sdk.internal.persistence.query.Mutations;
import com.calroto.sdk.internal.persistence.query.Origin;
import com.calroto.transport.errors.Envelope;

class ApplyEnvelopeTransaction implements VoidTransaction {
    final Transactions transactions;
    final Envelope envelope;
    /**
     * The origin is passed through unchanged, and no remote-origin lookup is made, unlike
     * ApplyEnvelopesTransaction.
     */
    final Origin origin;
    ApplyEnvelopeTransaction(Transactions transactions, Envelope envelope, Origin origin) {
        this.transactions = transactions;
        this.envelope = envelope;
        this.origin = origin;
    }

    @Override
    public Object execute(SQLiteDatabase database) {
        return run(database);
    }

    /**
     * Applies one envelope directly, with no merge; ApplyEnvelopesTransaction picks between this and a merge
     * per envelope using requiresMerge.
     */
    public Void run(SQLiteDatabase database) {Mutations.applyEnvelope(database, envelope, origin);
        // Always null, the only Void value, so execute gives callers nothing to read.
        return null;
    }
}
