/*
 * Wraps a Cursor supplied at construction instead of querying: createCursor returns that stored
 * cursor, and parse maps whichever cursor it receives into a LinkedHashSet of Member.
 */
package com.calroto.sdk.internal.persistence.query;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.calroto.sdk.internal.model.identity.Member;

import java.util.LinkedHashSet;

final class CursorWrapMembersQuery implements CursorQuery {
    final Cursor cursor;

    CursorWrapMembersQuery(Cursor cursor) {
        this.cursor = cursor;
    }

    @Override
    public Object parse(SQLiteDatabase database, Cursor cursor) {
        return readRows(database, cursor);
    }

    @Override
    public Cursor createCursor(SQLiteDatabase database) {
        return cursor;
    }

    /**
     * Reads the cursor parameter, which shadows the field of the same name; the database argument
     * is unused.
     */
    public LinkedHashSet<Member> readRows(SQLiteDatabase database, Cursor cursor) {
        return CursorMapper.readMembers(cursor);
    }
}
