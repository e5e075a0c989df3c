package com.calroto.sdk.internal.persistence;

import android.database.sqlite.SQLiteDatabase;

import com.calroto.transport.errors.Envelope;
import com.calroto.sdk.internal.persistence.query.Queries;

class Transaction25 implements ResultTransaction {
    final Transactions first;
    Transaction25(Transactions first) {
        this.first = first;
    }

    @Override
    public Object execute(SQLiteDatabase database) {
        return run(database);
    }

    /**
     * Reads every stored envelope; Transaction26 and Transaction28 read only the pending and only
     * the failed ones.
     */
    public java.util.List<Envelope> run(SQLiteDatabase database) {return Queries.getEnvelopes(database);
    }
}
