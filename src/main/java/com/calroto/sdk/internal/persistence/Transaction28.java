package com.calroto.sdk.internal.persistence;

import android.database.sqlite.SQLiteDatabase;

import com.calroto.transport.errors.Envelope;
import com.calroto.sdk.internal.persistence.query.Queries;

class Transaction28 implements ResultTransaction {
    final Transactions first;
    Transaction28(Transactions first) {
        this.first = first;
    }

    @Override
    public Object execute(SQLiteDatabase database) {
        return run(database);
    }

    /**
     * Reads the failed envelopes; pending ones come from Transaction26, and any explicit state
     * from Transaction27.
     */
    public java.util.List<Envelope> run(SQLiteDatabase database) {return Queries.getFailedEnvelopes(database);
    }
}
