/*
 * Runs a lookup keyed by one primitive int and returns Envelope objects. createCursor passes the
 * stored value to Queries.byValue, and parse hands the cursor via parseRows to
 * CursorMapper.parseEnvelopes.
 */
package com.calroto.sdk.internal.persistence.query;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.calroto.transport.errors.Envelope;

import java.util.List;

final class IntQuery implements CursorQuery<List<Envelope>> {

    /**
     * Primitive, so it can never be null.
     */
    final int value;

    IntQuery(int value) {
        this.value = value;
    }

    @Override
    public List<Envelope> parse(SQLiteDatabase database, Cursor cursor) {
        return parseRows(database, cursor);
    }

    @Override
    public Cursor createCursor(SQLiteDatabase database) {
        return Queries.byValue(database, value);
    }

    public List<Envelope> parseRows(SQLiteDatabase db, Cursor cursor) {
        return CursorMapper.parseEnvelopes(cursor);
    }
}
