/*
 * Keeps a participant id and gives it to Queries.participantRecords when createCursor runs. parse
 * routes the cursor through parseRows to CursorMapper.parseIdentifiables, the same parser used by
 * the conversation, session and thread participant queries.
 */
package com.calroto.sdk.internal.persistence.query;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.calroto.sdk.internal.data.model.Participant;

import java.util.List;

/**
 * Participant rows for one participant id.
 */
final class ParticipantRecordsQuery implements CursorQuery<List<Participant>> {

    /**
     * Fixed at construction. Being a boxed Long, it may be null.
     */
    final Long participantId;

    ParticipantRecordsQuery(Long participantId) {
        this.participantId = participantId;
    }

    @Override
    public List<Participant> parse(SQLiteDatabase database, Cursor cursor) {
        return parseRows(database, cursor);
    }

    @Override
    public Cursor createCursor(SQLiteDatabase database) {
        return Queries.participantRecords(database, participantId);
    }

    public List<Participant> parseRows(SQLiteDatabase db, Cursor cursor) {
        return CursorMapper.parseIdentifiables(cursor);
    }
}
