/*
 * Takes no parameters and yields synced changes. createCursor opens rows through
 * Queries.allRecords, and parse routes the resulting cursor via parseRows into
 * CursorMapper.parseSyncedChanges, which turns each row into a SyncedChange in the returned list.
 */
package com.calroto.sdk.internal.persistence.query;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.calroto.sdk.internal.sync.SyncedChange;

import java.util.List;

final class AllRecordsQuery implements CursorQuery<List<SyncedChange>> {

    @Override
    public List<SyncedChange> parse(SQLiteDatabase database, Cursor cursor) {
        return parseRows(database, cursor);
    }

    @Override
    public Cursor createCursor(SQLiteDatabase database) {
        return Queries.allRecords(database);
    }

    public List<SyncedChange> parseRows(SQLiteDatabase db, Cursor cursor) {
        return CursorMapper.parseSyncedChanges(cursor);
    }
}
