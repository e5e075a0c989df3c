/*
 * Takes no parameters and returns synced changes. createCursor draws rows from
 * Queries.pendingRecords, and parse converts the cursor through parseRows with
 * CursorMapper.parseSyncedChanges into a List of SyncedChange.
 */
package com.calroto.sdk.internal.persistence.query;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.calroto.sdk.internal.sync.SyncedChange;

import java.util.List;

final class PendingRecordsQuery implements CursorQuery<List<SyncedChange>> {

    @Override
    public List<SyncedChange> parse(SQLiteDatabase database, Cursor cursor) {
        return parseRows(database, cursor);
    }

    @Override
    public Cursor createCursor(SQLiteDatabase database) {
        return Queries.pendingRecords(database);
    }

    public List<SyncedChange> parseRows(SQLiteDatabase db, Cursor cursor) {
        return CursorMapper.parseSyncedChanges(cursor);
    }
}
