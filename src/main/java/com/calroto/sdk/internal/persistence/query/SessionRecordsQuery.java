package com.calroto.sdk.internal.persistence.query;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.calroto.sdk.internal.data.model.Identifiable2;

import java.util.List;

/**
 * Identifiable2 rows filtered by both a conversation id and a session key.
 */
final class SessionRecordsQuery implements CursorQuery<List<Identifiable2>> {

    final Long conversationId;
    final String sessionKey;

    SessionRecordsQuery(Long conversationId, String sessionKey) {
        this.conversationId = conversationId;
        this.sessionKey = sessionKey;
    }

    @Override
    public List<Identifiable2> parse(SQLiteDatabase database, Cursor cursor) {
        return parseRows(database, cursor);
    }

    @Override
    public Cursor createCursor(SQLiteDatabase database) {
        // Arguments keep constructor order, conversation id first, then session key; neither is
        // checked for null here.
        return Queries.sessionRecords(database, conversationId, sessionKey);
    }

    public List<Identifiable2> parseRows(SQLiteDatabase db, Cursor cursor) {
        return CursorMapper.parseIdentifiables(cursor);
    }
}
