/*
 * Produces the Envelope list for one stream id: Queries.selectEnvelopesForStream builds the cursor
 * from the stored id, and CursorMapper.readEnvelopes maps its rows.
 */
package com.calroto.sdk.internal.persistence.query;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.calroto.transport.errors.Envelope;

import java.util.List;

final class StreamEnvelopesQuery implements CursorQuery {
    /**
     * Boxed Long held as given and read only when the cursor is created.
     */
    final Long streamId;

    StreamEnvelopesQuery(Long streamId) {
        this.streamId = streamId;
    }

    @Override
    public Object parse(SQLiteDatabase database, Cursor cursor) {
        return readRows(database, cursor);
    }

    @Override
    public Cursor createCursor(SQLiteDatabase database) {
        return Queries.selectEnvelopesForStream(database, streamId);
    }

    public List<Envelope> readRows(SQLiteDatabase database, Cursor cursor) {
        return CursorMapper.readEnvelopes(cursor);
    }
}
