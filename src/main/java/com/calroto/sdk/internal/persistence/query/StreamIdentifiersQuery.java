/*
 * Returns the identifier strings for one stream as a Set, reading the cursor from
 * Queries.selectIdentifiersForStream through CursorMapper.readIdentifiers.
 */
package com.calroto.sdk.internal.persistence.query;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.Set;

final class StreamIdentifiersQuery implements CursorQuery {
    final Long streamId;

    StreamIdentifiersQuery(Long streamId) {
        this.streamId = streamId;
    }

    @Override
    public Object parse(SQLiteDatabase database, Cursor cursor) {
        return readRows(database, cursor);
    }

    @Override
    public Cursor createCursor(SQLiteDatabase database) {
        return Queries.selectIdentifiersForStream(database, streamId);
    }

    /**
     * Unlike FirstStreamIdentifierQuery, this keeps the whole set rather than one element; the
     * database argument is unused.
     */
    public Set<String> readRows(SQLiteDatabase database, Cursor cursor) {
        return CursorMapper.readIdentifiers(cursor);
    }
}
