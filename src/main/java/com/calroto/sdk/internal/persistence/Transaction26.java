package com.calroto.sdk.internal.persistence;

import android.database.sqlite.SQLiteDatabase;

import com.calroto.transport.errors.Envelope;
import com.calroto.sdk.internal.persistence.query.Queries;

class Transaction26 implements ResultTransaction {
    final Transactions first;
    Transaction26(Transactions first) {
        this.first = first;
    }

    @Override
    public Object execute(SQLiteDatabase database) {
        return run(database);
    }

    /**
     * Reads only pending envelopes; Transaction25 reads all of them, and Transaction27 filters by
     * an explicit state.
     */
    public java.util.List<Envelope> run(SQLiteDatabase database) {return Queries.getPendingEnvelopes(database);
    }
}
