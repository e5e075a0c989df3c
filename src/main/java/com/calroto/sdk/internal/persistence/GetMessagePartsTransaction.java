/*
 * Reads message parts filtered by the transfer statuses given at construction, through
 * Queries.getMessageParts; execute forwards to run.
 */
package com.calroto.sdk.internal.persistence;

import android.database.sqlite.SQLiteDatabase;

import com.calroto.sdk.internal.model.entities.MessagePartEntity;
import com.calroto.sdk.messaging.MessagePart;
import com.calroto.sdk.internal.persistence.query.Queries;

class GetMessagePartsTransaction implements ResultTransaction {
    final Transactions second;
    /**
     * The array is held by reference, so any change a caller makes to it before run executes is
     * seen by the query.
     */
    final MessagePart.TransferStatus[] statuses;
    GetMessagePartsTransaction(Transactions second, MessagePart.TransferStatus[] statuses) {
        this.second = second;
        this.statuses = statuses;
    }

    @Override
    public Object execute(SQLiteDatabase database) {
        return run(database);
    }

    public java.util.List<MessagePartEntity> run(SQLiteDatabase database) {return Queries.getMessageParts(database, statuses);
    }
}
