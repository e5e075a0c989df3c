/*
 * Returns one identifier string for a stream, taken from the Set that CursorMapper.readIdentifiers
 * builds over the cursor from Queries.selectIdentifierForStream, or null when that set holds
 * nothing.
 */
package com.calroto.sdk.internal.persistence.query;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.Set;

final class FirstStreamIdentifierQuery implements CursorQuery {
    final Long streamId;

    FirstStreamIdentifierQuery(Long streamId) {
        this.streamId = streamId;
    }

    @Override
    public Object parse(SQLiteDatabase database, Cursor cursor) {
        return readFirst(database, cursor);
    }

    @Override
    public Cursor createCursor(SQLiteDatabase database) {
        return Queries.selectIdentifierForStream(database, streamId);
    }

    public String readFirst(SQLiteDatabase database, Cursor cursor) {
        Set<String> identifiers = CursorMapper.readIdentifiers(cursor);
        // Which element counts as first follows the set's own iteration order; a null or empty set
        // yields null.
        return identifiers != null && !identifiers.isEmpty() ? identifiers.iterator().next() : null;
    }
}
