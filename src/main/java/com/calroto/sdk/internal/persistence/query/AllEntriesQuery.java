/*
 * Reads syncable changes with no filter argument. createCursor obtains its cursor from
 * Queries.allEntries, and parse passes that cursor through parseRows to
 * CursorMapper.parseSyncableChanges. Unlike the record queries in this package, the result is a
 * List of SyncableChange, not SyncedChange.
 */
package com.calroto.sdk.internal.persistence.query;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.calroto.sdk.internal.sync.SyncableChange;

import java.util.List;

final class AllEntriesQuery implements CursorQuery<List<SyncableChange>> {

    @Override
    public List<SyncableChange> parse(SQLiteDatabase database, Cursor cursor) {
        return parseRows(database, cursor);
    }

    @Override
    public Cursor createCursor(SQLiteDatabase database) {
        return Queries.allEntries(database);
    }

    public List<SyncableChange> parseRows(SQLiteDatabase db, Cursor cursor) {
        return CursorMapper.parseSyncableChanges(cursor);
    }
}
