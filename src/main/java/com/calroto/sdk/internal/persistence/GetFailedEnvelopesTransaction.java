package com.calroto.sdk.internal.persistence;

import android.database.sqlite.SQLiteDatabase;

import com.calroto.transport.errors.Envelope;
import com.calroto.sdk.internal.persistence.query.Queries;

class GetFailedEnvelopesTransaction implements ResultTransaction {
    final Transactions first;
    GetFailedEnvelopesTransaction(Transactions first) {
        this.first = first;
    }

    @Override
    public Object execute(SQLiteDatabase database) {
        return run(database);
    }

    /**
     * Reads the failed envelopes; pending ones come from GetPendingEnvelopesTransaction, and any explicit state
     * from GetEnvelopesByStateTransaction.
     */
    public java.util.List<Envelope> run(SQLiteDatabase database) {return Queries.getFailedEnvelopes(database);
    }
}
