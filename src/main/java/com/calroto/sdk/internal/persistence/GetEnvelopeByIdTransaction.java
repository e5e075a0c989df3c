/*
 * Fetches a single envelope by the id given at construction, using Queries.getEnvelopeById;
 * execute forwards to run.
 */
package com.calroto.sdk.internal.persistence;

import android.database.sqlite.SQLiteDatabase;

import com.calroto.transport.errors.Envelope;
import com.calroto.sdk.internal.persistence.query.Queries;

class GetEnvelopeByIdTransaction implements ResultTransaction {
    final Transactions second;
    /**
     * A boxed Long, passed to the query exactly as received, null included.
     */
    final Long id;
    GetEnvelopeByIdTransaction(Transactions second, Long id) {
        this.second = second;
        this.id = id;
    }

    @Override
    public Object execute(SQLiteDatabase database) {
        return run(database);
    }

    public Envelope run(SQLiteDatabase database) {return Queries.getEnvelopeById(database, id);
    }
}
