/*
 * Selects synced changes of one ChangeType. The type is fixed at construction and passed to
 * Queries.recordsByType by createCursor. parse converts the rows through parseRows with
 * CursorMapper.parseSyncedChanges.
 */
package com.calroto.sdk.internal.persistence.query;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.calroto.sdk.internal.sync.SyncedChange;
import com.calroto.sdk.internal.sync.SyncedChange.ChangeType;

import java.util.List;

final class RecordsByTypeQuery implements CursorQuery<List<SyncedChange>> {

    /**
     * The enum constant is held as given; a null reference is accepted by the constructor.
     */
    final ChangeType type;

    RecordsByTypeQuery(ChangeType type) {
        this.type = type;
    }

    @Override
    public List<SyncedChange> parse(SQLiteDatabase database, Cursor cursor) {
        return parseRows(database, cursor);
    }

    @Override
    public Cursor createCursor(SQLiteDatabase database) {
        return Queries.recordsByType(database, type);
    }

    public List<SyncedChange> parseRows(SQLiteDatabase db, Cursor cursor) {
        return CursorMapper.parseSyncedChanges(cursor);
    }
}
