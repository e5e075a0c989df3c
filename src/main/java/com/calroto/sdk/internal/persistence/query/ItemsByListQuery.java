/*
 * Selects SyncEvent rows for a caller-supplied list. createCursor passes that list to
 * Queries.itemsByList, and parse converts the cursor through parseRows using
 * CursorMapper.parseSyncEvents.
 */
package com.calroto.sdk.internal.persistence.query;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.calroto.transport.errors.SyncEvent;

import java.util.List;

final class ItemsByListQuery implements CursorQuery<List<SyncEvent>> {

    /**
     * Only the reference is stored, not a copy, so changes the caller makes to the list before
     * createCursor runs reach the query.
     */
    final List items;

    ItemsByListQuery(List items) {
        this.items = items;
    }

    @Override
    public List<SyncEvent> parse(SQLiteDatabase database, Cursor cursor) {
        return parseRows(database, cursor);
    }

    @Override
    public Cursor createCursor(SQLiteDatabase database) {
        return Queries.itemsByList(database, items);
    }

    public List<SyncEvent> parseRows(SQLiteDatabase db, Cursor cursor) {
        return CursorMapper.parseSyncEvents(cursor);
    }
}
