package com.calroto.sdk.internal.persistence;

import android.database.sqlite.SQLiteDatabase;

import com.calroto.sdk.internal.persistence.query.Mutations;
import com.calroto.sdk.internal.persistence.query.Origin;
import com.calroto.transport.errors.Envelope;

class MergeEnvelopeTransaction implements VoidTransaction {
    final Transactions transactions;
    final Envelope envelope;
    final Origin origin;
    MergeEnvelopeTransaction(Transactions transactions, Envelope envelope, Origin origin) {
        this.transactions = transactions;
        this.envelope = envelope;
        this.origin = origin;
    }

    @Override
    public Object execute(SQLiteDatabase database) {
        return run(database);
    }

    public Envelope run(SQLiteDatabase database) {
        // Merges one envelope with the remote-origin flag fixed to false, whereas ApplyEnvelopesTransaction
        // looks the flag up for REMOTE origin.
        return Mutations.mergeEnvelope(database, envelope, origin, false);
    }
}
