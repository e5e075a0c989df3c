/*
 * Collects the Envelope rows tied to one UUID: createCursor hands the stored objectId to
 * Queries.selectEnvelopesByObjectId, and readRows maps the resulting cursor with
 * CursorMapper.readEnvelopes.
 */
package com.calroto.sdk.internal.persistence.query;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.calroto.transport.errors.Envelope;

import java.util.List;
import java.util.UUID;

final class ObjectQuery implements CursorQuery {
    /**
     * Set once in the constructor and read only when the cursor is built.
     */
    final UUID objectId;

    ObjectQuery(UUID objectId) {
        this.objectId = objectId;
    }

    @Override
    public Object parse(SQLiteDatabase database, Cursor cursor) {
        return readRows(database, cursor);
    }

    @Override
    public Cursor createCursor(SQLiteDatabase database) {
        return Queries.selectEnvelopesByObjectId(database, objectId);
    }

    public List<Envelope> readRows(SQLiteDatabase database, Cursor cursor) {
        return CursorMapper.readEnvelopes(cursor);
    }
}
