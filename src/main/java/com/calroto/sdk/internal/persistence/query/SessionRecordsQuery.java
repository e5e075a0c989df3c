/*
 * Combines a conversation id and a string session key, both set in the constructor. createCursor
 * passes them, in that order, to Queries.sessionRecords. parse routes the resulting cursor through
 * parseRows into CursorMapper.parseIdentifiables.
 */
package com.calroto.sdk.internal.persistence.query;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.calroto.sdk.internal.data.model.Participant;

import java.util.List;

/**
 * Participant rows filtered by both a conversation id and a session key.
 */
final class SessionRecordsQuery implements CursorQuery<List<Participant>> {

    final Long conversationId;
    /**
     * Passed as given; the constructor accepts null.
     */
    final String sessionKey;

    SessionRecordsQuery(Long conversationId, String sessionKey) {
        this.conversationId = conversationId;
        this.sessionKey = sessionKey;
    }

    @Override
    public List<Participant> parse(SQLiteDatabase database, Cursor cursor) {
        return parseRows(database, cursor);
    }

    @Override
    public Cursor createCursor(SQLiteDatabase database) {
        return Queries.sessionRecords(database, conversationId, sessionKey);
    }

    public List<Participant> parseRows(SQLiteDatabase db, Cursor cursor) {
        return CursorMapper.parseIdentifiables(cursor);
    }
}
