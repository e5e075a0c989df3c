/*
 * Loads event entities through Queries.getEvents and returns them as a list. execute forwards to
 * run with the same database and adds nothing else.
 */
package com.calroto.sdk.internal.persistence;

import android.database.sqlite.SQLiteDatabase;

import com.calroto.sdk.internal.model.entities.EventEntity;
import com.calroto.sdk.internal.persistence.query.Queries;

class GetEventsTransaction implements ResultTransaction {
    final Transactions first;
    GetEventsTransaction(Transactions first) {
        this.first = first;
    }

    @Override
    public Object execute(SQLiteDatabase database) {
        return run(database);
    }

    public java.util.List<EventEntity> run(SQLiteDatabase database) {return Queries.getEvents(database);
    }
}
