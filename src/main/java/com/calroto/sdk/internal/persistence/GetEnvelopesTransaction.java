package com.calroto.sdk.internal.persistence;

import android.database.sqlite.SQLiteDatabase;

import com.calroto.transport.errors.Envelope;
import com.calroto.sdk.internal.persistence.query.Queries;

class GetEnvelopesTransaction implements ResultTransaction {
    final Transactions first;
    GetEnvelopesTransaction(Transactions first) {
        this.first = first;
    }

    @Override
    public Object execute(SQLiteDatabase database) {
        return run(database);
    }

    /**
     * Reads every stored envelope; GetPendingEnvelopesTransaction and GetFailedEnvelopesTransaction read only the pending and only
     * the failed ones.
     */
    public java.util.List<Envelope> run(SQLiteDatabase database) {return Queries.getEnvelopes(database);
    }
}
