package com.calroto.sdk.internal.persistence;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The handles a store works with: the helper that opens the database, the context, the database
 * name, the authenticated user's id (whose messages count as read) and the schema version.
 */
abstract class TransactionBase {
    SQLiteOpenHelper first;
    Context second;
    String third;
    String fourth;
    Integer fifth;
}
