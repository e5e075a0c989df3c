/*
 * Fetches Entry rows for one session UUID. The UUID is stored at construction and passed to
 * Queries.sessionEntries by createCursor. parse converts the rows through parseRows with
 * CursorMapper.parseEntries.
 */
package com.calroto.sdk.internal.persistence.query;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;


import java.util.List;
import java.util.UUID;

final class SessionEntriesQuery implements CursorQuery<List<Entry>> {

    final UUID sessionUuid;

    SessionEntriesQuery(UUID sessionUuid) {
        this.sessionUuid = sessionUuid;
    }

    @Override
    public List<Entry> parse(SQLiteDatabase database, Cursor cursor) {
        return parseRows(database, cursor);
    }

    @Override
    public Cursor createCursor(SQLiteDatabase database) {
        return Queries.sessionEntries(database, sessionUuid);
    }

    public List<Entry> parseRows(SQLiteDatabase db, Cursor cursor) {
        return CursorMapper.parseEntries(cursor);
    }
}
