package com.calroto.sdk.internal.persistence;

import android.database.sqlite.SQLiteDatabase;

/**
 * A command that writes: Transactions runs it inside a database transaction that is committed only
 * when execute returns. It may hand back what the write produced.
 */
interface VoidTransaction<T> {
    T execute(SQLiteDatabase database);
}
