/*
 * Describes one change to sync on a synced table: the table, the record, the kind of change, a
 * change id and an optional column. String names and integer codes are turned into the nested
 * enums by fromName and fromValue, and each returns null for unmatched input. toString reads the
 * table's name, so a table must be set before calling it, while the column may stay null.
 */
package com.calroto.sdk.internal.sync;

import java.util.HashMap;
import java.util.Map;

public class SyncedChange {

    private SyncedTable table;
    private Long recordId;
    private ChangeType type;
    private Long changeId;
    private SyncedColumn column;

    public Long getChangeId() {
        return changeId;
    }

    public void setChangeId(Long id) {
        this.changeId = id;
    }

    public SyncedTable getTable() {
        return table;
    }

    public void setTable(SyncedTable table) {
        this.table = table;
    }

    /**
     * An unmatched name sets the table to null.
     */
    public void setTableByName(String tableName) {
        setTable(SyncedTable.fromName(tableName));
    }

    public Long getRecordId() {
        return recordId;
    }

    public void setRecordId(Long recordId) {
        this.recordId = recordId;
    }

    public ChangeType getType() {
        return type;
    }

    public void setType(ChangeType type) {
        this.type = type;
    }

    public SyncedColumn getColumn() {
        return column;
    }

    public void setColumn(SyncedColumn column) {
        this.column = column;
    }

    /**
     * An unmatched column name sets the column to null. This is the same state as a change with no
     * column, and toString cannot tell the two apart.
     */
    public void setColumnByName(String column) {
        setColumn(SyncedColumn.fromName(column));
    }

    @Override
    public String toString() {
        // The column is printed through its enum constant name, not its string. For example,
        // "identities.IDENTITY_DISPLAY_NAME.42" is printed with a column and "identities.42"
        // without one.
        return "SyncedChange: (" + getChangeId() + "): "
                + getType() + " "
                + getTable().name + (column == null ? "." : "." + column + ".") + getRecordId();
    }

    public enum SyncedTable {
        EVENTS("events"),
        MUTATIONS("mutations"),
        REMOTE_KEYED_VALUES("remote_keyed_values"),
        STREAMS("streams"),
        STREAM_MEMBERS("stream_members"),
        IDENTITIES("identities"),
        PRESENCE("presence");

        final String name;

        SyncedTable(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        /**
         * Filled on the first fromName call and read on every call after it.
         */
        private static final Map<String, SyncedTable> BY_NAME = new HashMap<>();

        public static synchronized SyncedTable fromName(String name) {
            // An empty map marks the first lookup. The synchronized method lets only one thread
            // fill the map.
            if (BY_NAME.isEmpty()) {
                for (SyncedTable table : SyncedTable.values()) {
                    BY_NAME.put(table.name, table);
                }
            }
            return BY_NAME.get(name);
        }
    }

    public enum ChangeType {
        INSERT(0),
        UPDATE(1),
        DELETE(2);

        private final int value;
        ChangeType(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }

        /**
         * For example, 2 gives DELETE and any value outside 0 to 2 gives null.
         */
        public static ChangeType fromValue(int value) {
            for (ChangeType type : ChangeType.values()) {
                if (type.getValue() == value) {
                    return type;
                }
            }
            return null;
        }
    }

    /**
     * Each constant carries a bare column name with no table part. A lookup such as "status"
     * therefore returns PRESENCE_STATUS whatever table the change belongs to.
     */
    public enum SyncedColumn {
        IDENTITY_DISPLAY_NAME("display_name"),
        IDENTITY_FIRST_NAME("first_name"),
        IDENTITY_LAST_NAME("last_name"),
        IDENTITY_EMAIL_ADDRESS("email_address"),
        IDENTITY_PHONE_NUMBER("phone_number"),
        IDENTITY_AVATAR_IMAGE_URL("avatar_image_url"),
        IDENTITY_PUBLIC_KEY("public_key"),
        IDENTITY_FOLLOWED("followed"),
        PRESENCE_STATUS("status"),
        PRESENCE_LAST_SEEN_AT("last_seen_at");
        ;

        private final String name;

        SyncedColumn(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        private static final Map<String, SyncedColumn> BY_NAME = new HashMap<>();

        /**
         * Built in the same lazy way as the table map. Keys are the column strings, so
         * "first_name" gives IDENTITY_FIRST_NAME and "FIRST_NAME" gives null.
         */
        public static synchronized SyncedColumn fromName(String name) {
            if (BY_NAME.isEmpty()) {
                for (SyncedColumn table : SyncedColumn.values()) {
                    BY_NAME.put(table.name, table);
                }
            }
            return BY_NAME.get(name);
        }
    }
}
