package com.calroto.sdk.internal.storage.update;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/**
 * LastMessageUpdater treats a null from either method as "absent" for that id.
 */
public interface UriLookup {

    Uri getLastMessageUri(SQLiteDatabase db, Long id);

    Uri getUnreadUri(SQLiteDatabase db, Long id);
}
