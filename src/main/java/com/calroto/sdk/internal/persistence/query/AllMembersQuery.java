/*
 * Reads members through Queries.selectAllMembers and CursorMapper.readMembers, returning a
 * LinkedHashSet of Member that parse hands back as Object.
 */
package com.calroto.sdk.internal.persistence.query;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.calroto.sdk.internal.model.identity.Member;

import java.util.LinkedHashSet;

final class AllMembersQuery implements CursorQuery {
    @Override
    public Object parse(SQLiteDatabase database, Cursor cursor) {
        return readRows(database, cursor);
    }

    @Override
    public Cursor createCursor(SQLiteDatabase database) {
        return Queries.selectAllMembers(database);
    }

    /**
     * As a LinkedHashSet the result keeps insertion order and holds Members equal under equals
     * only once; the database argument is unused.
     */
    public LinkedHashSet<Member> readRows(SQLiteDatabase database, Cursor cursor) {
        return CursorMapper.readMembers(cursor);
    }
}
