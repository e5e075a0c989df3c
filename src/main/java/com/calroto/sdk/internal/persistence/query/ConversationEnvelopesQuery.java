/*
 * Fetches the Envelope rows for one conversation: the id stored at construction goes to
 * Queries.selectEnvelopesForConversation when the cursor is created, and
 * CursorMapper.readEnvelopes turns that cursor into a List.
 */
package com.calroto.sdk.internal.persistence.query;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.calroto.transport.errors.Envelope;

import java.util.List;

final class ConversationEnvelopesQuery implements CursorQuery {
    /**
     * Boxed Long stored as given, with no null check here; it is read only in createCursor.
     */
    final Long conversationId;

    ConversationEnvelopesQuery(Long conversationId) {
        this.conversationId = conversationId;
    }

    @Override
    public Object parse(SQLiteDatabase database, Cursor cursor) {
        return readRows(database, cursor);
    }

    @Override
    public Cursor createCursor(SQLiteDatabase database) {
        return Queries.selectEnvelopesForConversation(database, conversationId);
    }

    public List<Envelope> readRows(SQLiteDatabase database, Cursor cursor) {
        return CursorMapper.readEnvelopes(cursor);
    }
}
