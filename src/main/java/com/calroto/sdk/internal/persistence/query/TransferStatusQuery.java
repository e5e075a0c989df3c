/*
 * Selects TransferStatusRecord rows for a set of transfer statuses. createCursor passes the array
 * to Queries.transferStatuses, and parse converts the rows through parseRows with
 * CursorMapper.parseTransferStatuses.
 */
package com.calroto.sdk.internal.persistence.query;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.calroto.sdk.internal.data.model.TransferStatusRecord;
import com.calroto.sdk.messaging.MessagePart;

import java.util.List;

final class TransferStatusQuery implements CursorQuery<List<TransferStatusRecord>> {

    /**
     * Only the array reference is stored, so writes to the caller's array before createCursor runs
     * change which statuses are queried.
     */
    final MessagePart.TransferStatus[] statuses;

    TransferStatusQuery(MessagePart.TransferStatus[] statuses) {
        this.statuses = statuses;
    }

    @Override
    public List<TransferStatusRecord> parse(SQLiteDatabase database, Cursor cursor) {
        return parseRows(database, cursor);
    }

    @Override
    public Cursor createCursor(SQLiteDatabase database) {
        return Queries.transferStatuses(database, statuses);
    }

    public List<TransferStatusRecord> parseRows(SQLiteDatabase db, Cursor cursor) {
        return CursorMapper.parseTransferStatuses(cursor);
    }
}
