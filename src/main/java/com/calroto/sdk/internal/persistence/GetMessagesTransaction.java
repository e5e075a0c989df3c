/*
 * Loads message entities with Queries.getMessages and returns that list as is. execute forwards to
 * run, which takes nothing beyond the database.
 */
package com.calroto.sdk.internal.persistence;

import android.database.sqlite.SQLiteDatabase;

import com.calroto.sdk.internal.model.entities.MessageEntity;
import com.calroto.sdk.internal.persistence.query.Queries;

class GetMessagesTransaction implements ResultTransaction {
    final Transactions first;
    GetMessagesTransaction(Transactions first) {
        this.first = first;
    }

    @Override
    public Object execute(SQLiteDatabase database) {
        return run(database);
    }

    public java.util.List<MessageEntity> run(SQLiteDatabase database) {return Queries.getMessages(database);
    }
}
