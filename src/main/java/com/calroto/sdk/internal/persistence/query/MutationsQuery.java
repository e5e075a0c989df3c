/*
 * Takes no parameters and lists Change objects. createCursor opens rows through Queries.mutations,
 * and parse converts the cursor via parseRows with CursorMapper.parseChanges into the returned
 * list.
 */
package com.calroto.sdk.internal.persistence.query;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.calroto.transport.errors.Change;

import java.util.List;

final class MutationsQuery implements CursorQuery<List<Change>> {

    @Override
    public List<Change> parse(SQLiteDatabase database, Cursor cursor) {
        return parseRows(database, cursor);
    }

    @Override
    public Cursor createCursor(SQLiteDatabase database) {
        return Queries.mutations(database);
    }

    public List<Change> parseRows(SQLiteDatabase db, Cursor cursor) {
        return CursorMapper.parseChanges(cursor);
    }
}
