package com.calroto.sdk.internal.persistence.query;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.calroto.sdk.internal.data.model.Identifiable2;

import java.util.List;

/**
 * Identifiable2 rows for one participant id.
 */
final class ParticipantRecordsQuery implements CursorQuery<List<Identifiable2>> {

    /**
     * Boxed Long handed to Queries.participantRecords as stored; null is not rejected here.
     */
    final Long participantId;

    ParticipantRecordsQuery(Long participantId) {
        this.participantId = participantId;
    }

    @Override
    public List<Identifiable2> parse(SQLiteDatabase database, Cursor cursor) {
        return parseRows(database, cursor);
    }

    @Override
    public Cursor createCursor(SQLiteDatabase database) {
        return Queries.participantRecords(database, participantId);
    }

    public List<Identifiable2> parseRows(SQLiteDatabase db, Cursor cursor) {
        return CursorMapper.parseIdentifiables(cursor);
    }
}
