/*
 * Takes no parameters and returns synced changes. createCursor gets rows from
 * Queries.latestRecords on the given database, and parse sends the cursor through parseRows to
 * CursorMapper.parseSyncedChanges to build the List of SyncedChange.
 */
package com.calroto.sdk.internal.persistence.query;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.calroto.sdk.internal.sync.SyncedChange;

import java.util.List;

final class LatestRecordsQuery implements CursorQuery<List<SyncedChange>> {

    @Override
    public List<SyncedChange> parse(SQLiteDatabase database, Cursor cursor) {
        return parseRows(database, cursor);
    }

    @Override
    public Cursor createCursor(SQLiteDatabase database) {
        return Queries.latestRecords(database);
    }

    public List<SyncedChange> parseRows(SQLiteDatabase db, Cursor cursor) {
        return CursorMapper.parseSyncedChanges(cursor);
    }
}
