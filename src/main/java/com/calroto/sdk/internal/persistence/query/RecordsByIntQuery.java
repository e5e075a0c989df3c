/*
 * Selects synced changes by one primitive int. createCursor passes the stored value to
 * Queries.recordsByValue, and parse turns the rows into a List of SyncedChange through parseRows
 * and CursorMapper.parseSyncedChanges.
 */
package com.calroto.sdk.internal.persistence.query;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.calroto.sdk.internal.sync.SyncedChange;

import java.util.List;

final class RecordsByIntQuery implements CursorQuery<List<SyncedChange>> {

    /**
     * Primitive, so it is never null.
     */
    final int value;

    RecordsByIntQuery(int value) {
        this.value = value;
    }

    @Override
    public List<SyncedChange> parse(SQLiteDatabase database, Cursor cursor) {
        return parseRows(database, cursor);
    }

    @Override
    public Cursor createCursor(SQLiteDatabase database) {
        return Queries.recordsByValue(database, value);
    }

    public List<SyncedChange> parseRows(SQLiteDatabase db, Cursor cursor) {
        return CursorMapper.parseSyncedChanges(cursor);
    }
}
