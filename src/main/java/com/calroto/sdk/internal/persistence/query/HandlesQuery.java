/*
 * Takes no parameters and lists Envelope objects. createCursor obtains rows from Queries.handles,
 * and parse sends the cursor through parseRows to CursorMapper.parseEnvelopes, which builds the
 * returned list.
 */
package com.calroto.sdk.internal.persistence.query;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.calroto.transport.errors.Envelope;

import java.util.List;

final class HandlesQuery implements CursorQuery<List<Envelope>> {

    @Override
    public List<Envelope> parse(SQLiteDatabase database, Cursor cursor) {
        return parseRows(database, cursor);
    }

    @Override
    public Cursor createCursor(SQLiteDatabase database) {
        return Queries.handles(database);
    }

    public List<Envelope> parseRows(SQLiteDatabase db, Cursor cursor) {
        return CursorMapper.parseEnvelopes(cursor);
    }
}
