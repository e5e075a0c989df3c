/*
 * Fetches SyncEvent rows for a primitive long key paired with an int count. Both are fixed at
 * construction and passed to Queries.byKeyAndCount by createCursor. parse converts the rows
 * through parseRows with CursorMapper.parseSyncEvents.
 */
package com.calroto.sdk.internal.persistence.query;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.calroto.transport.errors.SyncEvent;

import java.util.List;

final class LongIntQuery implements CursorQuery<List<SyncEvent>> {

    final long key;
    final int count;

    LongIntQuery(long key, int count) {
        this.key = key;
        this.count = count;
    }

    @Override
    public List<SyncEvent> parse(SQLiteDatabase database, Cursor cursor) {
        return parseRows(database, cursor);
    }

    @Override
    public Cursor createCursor(SQLiteDatabase database) {
        // Long.valueOf boxes the primitive key into the Long passed here. Because the field is
        // primitive, the boxed value is never null.
        return Queries.byKeyAndCount(database, Long.valueOf(key), count);
    }

    public List<SyncEvent> parseRows(SQLiteDatabase db, Cursor cursor) {
        return CursorMapper.parseSyncEvents(cursor);
    }
}
