package com.calroto.sdk.internal.persistence;

import android.database.sqlite.SQLiteDatabase;

import com.calroto.transport.errors.Envelope;
import com.calroto.sdk.internal.persistence.query.Queries;

class GetPendingEnvelopesTransaction implements ResultTransaction {
    final Transactions first;
    GetPendingEnvelopesTransaction(Transactions first) {
        this.first = first;
    }

    @Override
    public Object execute(SQLiteDatabase database) {
        return run(database);
    }

    /**
     * Reads only pending envelopes; GetEnvelopesTransaction reads all of them, and GetEnvelopesByStateTransaction filters by
     * an explicit state.
     */
    public java.util.List<Envelope> run(SQLiteDatabase database) {return Queries.getPendingEnvelopes(database);
    }
}
