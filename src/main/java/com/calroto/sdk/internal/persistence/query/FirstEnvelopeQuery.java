/*
 * Looks up a single Change by id: Queries.selectChangeById opens the cursor,
 * CursorMapper.readChanges reads it into a list, and readFirst keeps only its first element.
 */
package com.calroto.sdk.internal.persistence.query;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.calroto.transport.errors.Change;

import java.util.List;

final class FirstEnvelopeQuery implements CursorQuery {
    final Long id;

    FirstEnvelopeQuery(Long id) {
        this.id = id;
    }

    @Override
    public Object parse(SQLiteDatabase database, Cursor cursor) {
        return readFirst(database, cursor);
    }

    @Override
    public Cursor createCursor(SQLiteDatabase database) {
        return Queries.selectChangeById(database, id);
    }

    public Change readFirst(SQLiteDatabase database, Cursor cursor) {
        List<Change> envelopes = CursorMapper.readChanges(cursor);
        // A null or empty list gives null; for rows [a, b] this returns a.
        return envelopes != null && !envelopes.isEmpty() ? envelopes.get(0) : null;
    }
}
