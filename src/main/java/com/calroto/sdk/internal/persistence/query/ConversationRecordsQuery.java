/*
 * Holds the conversation id given at construction and supplies it to Queries.conversationRecords
 * when createCursor builds the cursor. parse funnels that cursor through parseRows into
 * CursorMapper.parseIdentifiables, whose output is typed here as a List of Participant.
 */
package com.calroto.sdk.internal.persistence.query;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.calroto.sdk.internal.data.model.Participant;

import java.util.List;

/**
 * Participant rows for one conversation id.
 */
final class ConversationRecordsQuery implements CursorQuery<List<Participant>> {

    /**
     * Set once in the constructor, so every createCursor call on one instance queries with the
     * same id. Being a Long, it may be null.
     */
    final Long conversationId;

    ConversationRecordsQuery(Long conversationId) {
        this.conversationId = conversationId;
    }

    @Override
    public List<Participant> parse(SQLiteDatabase database, Cursor cursor) {
        return parseRows(database, cursor);
    }

    @Override
    public Cursor createCursor(SQLiteDatabase database) {
        return Queries.conversationRecords(database, conversationId);
    }

    public List<Participant> parseRows(SQLiteDatabase db, Cursor cursor) {
        return CursorMapper.parseIdentifiables(cursor);
    }
}
