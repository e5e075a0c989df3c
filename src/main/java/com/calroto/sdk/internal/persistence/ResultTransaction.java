package com.calroto.sdk.internal.persistence;

import android.database.sqlite.SQLiteDatabase;

/**
 * A command that only reads and returns what it read; Transactions runs it on the database as is.
 */
interface ResultTransaction {
    Object execute(SQLiteDatabase database);
}
