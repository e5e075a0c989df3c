/*
 * Opens a cursor from Queries.selectAllEvents and turns it through CursorMapper.readEvents into a
 * List of StoredIdentity; parse returns that list typed as Object, so callers must cast it back.
 */
package com.calroto.sdk.internal.persistence.query;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.calroto.sdk.internal.data.model.StoredIdentity;

import java.util.List;

final class AllEventsQuery implements CursorQuery {

    @Override
    public Object parse(SQLiteDatabase database, Cursor cursor) {
        return readRows(database, cursor);
    }

    @Override
    public Cursor createCursor(SQLiteDatabase database) {
        // Takes no arguments beyond the database, as this query holds no fields to filter on.
        return Queries.selectAllEvents(database);
    }

    /**
     * One StoredIdentity per cursor row. The database argument is unused.
     */
    public List<StoredIdentity> readRows(SQLiteDatabase database, Cursor cursor) {
        return CursorMapper.readEvents(cursor);
    }
}
