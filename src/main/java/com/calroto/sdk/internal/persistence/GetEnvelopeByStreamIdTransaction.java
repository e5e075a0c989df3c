package com.calroto.sdk.internal.persistence;

import android.database.sqlite.SQLiteDatabase;

import com.calroto.transport.errors.Envelope;
import com.calroto.sdk.internal.persistence.query.Queries;

import java.util.UUID;

class GetEnvelopeByStreamIdTransaction implements ResultTransaction {
    final Transactions second;
    final UUID uuid;
    GetEnvelopeByStreamIdTransaction(Transactions second, UUID uuid) {
        this.second = second;
        this.uuid = uuid;
    }

    @Override
    public Object execute(SQLiteDatabase database) {
        return run(database);
    }

    /**
     * Looks up one envelope by its UUID; GetEnvelopeByIdTransaction does the same lookup by numeric id instead.
     */
    public Envelope run(SQLiteDatabase database) {return Queries.getEnvelope(database, uuid);
    }
}
