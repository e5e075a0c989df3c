/*
 * Describes one local change to sync: which syncable table, which record, the kind of change and
 * its change id. Table names and integer codes are turned into the nested enums by fromName and
 * fromValue, and both return null for input they don't know. toString reads the table's name, so
 * it needs a non-null table.
 */
package com.calroto.sdk.internal.sync;

import java.util.HashMap;
import java.util.Map;

public class SyncableChange {

    SyncableTable table;
    Long recordId;
    ChangeType type;
    Long changeId;

    public Long getChangeId() {
        return changeId;
    }

    public void setChangeId(Long id) {
        this.changeId = id;
    }

    public SyncableTable getTable() {
        return table;
    }

    public void setTable(SyncableTable table) {
        this.table = table;
    }

    /**
     * A name that doesn't match any table leaves the table null, because fromName returns null for
     * it.
     */
    public void setTableByName(String tableName) {
        setTable(SyncableTable.fromName(tableName));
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

    @Override
    public String toString() {
        // Produces text such as "SyncableChange: (7): INSERT messages.42", using the lowercase
        // table name.
        return "SyncableChange: (" + getChangeId() + "): " + getType() + " " + getTable().name + "." + getRecordId();
    }

    public enum SyncableTable {
        CONVERSATIONS("conversations"),
        CONVERSATION_PARTICIPANTS("conversation_participants"),
        LOCAL_KEYED_VALUES("local_keyed_values"),
        MESSAGES("messages"),
        MESSAGE_RECIPIENT_STATUS("message_recipient_status"),
        MUTATIONS("mutations");

        final String name;
        SyncableTable(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        /**
         * Keyed by the lowercase table string, not the constant name, and filled on the first
         * fromName call.
         */
        static final Map<String, SyncableTable> BY_NAME = new HashMap<>();

        /**
         * @return the table enum or null if it isn't syncable.
         */
        public static synchronized SyncableTable fromName(String name) {
            // An empty map means this is the first lookup, so every constant is added once.
            // Because the method is synchronized, only one thread fills the map.
            if (BY_NAME.isEmpty()) {
                for (SyncableTable table : SyncableTable.values()) {
                    BY_NAME.put(table.name, table);
                }
            }
            // For example, "messages" gives MESSAGES, while "MESSAGES" or an unknown name gives
            // null.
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
         * Scans the three constants, so 1 gives UPDATE and 5 gives null.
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
}
