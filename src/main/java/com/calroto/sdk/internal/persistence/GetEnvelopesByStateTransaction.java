/*
 * Reads the envelopes matching the state given at construction through
 * Queries.getEnvelopesByState; execute forwards to run.
 */
package com.calroto.sdk.internal.persistence;

import android.database.sqlite.SQLiteDatabase;

import com.calroto.transport.errors.Envelope;
import com.calroto.sdk.internal.persistence.query.Queries;

class GetEnvelopesByStateTransaction implements ResultTransaction {
    final Transactions second;
    /**
     * A primitive int, so unlike the boxed Long ids in sibling transactions it can never be null.
     */
    final int state;
    GetEnvelopesByStateTransaction(Transactions second, int state) {
        this.second = second;
        this.state = state;
    }

    @Override
    public Object execute(SQLiteDatabase database) {
        return run(database);
    }

    public java.util.List<Envelope> run(SQLiteDatabase database) {return Queries.getEnvelopesByState(database, state);
    }
}
