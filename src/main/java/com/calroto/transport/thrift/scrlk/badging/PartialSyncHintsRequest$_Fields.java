/*
 * Maps each of the request's five fields to its Thrift field id and wire name, with lookup by id
 * or by name. The name index is filled from every constant once, at class load. Lookup by id is a
 * fixed switch that returns null for an unknown id, and findByThriftIdOrThrow turns that null into
 * an IllegalArgumentException.
 */
package com.calroto.transport.thrift.scrlk.badging;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum PartialSyncHintsRequest$_Fields {
    APP_ID((short) 1, "app_id"),
    USER_ID((short) 2, "user_id"),
    PROVIDER_USER_ID((short) 3, "provider_user_id"),
    MESSAGING_VERSION((short) 4, "messaging_version"),
    CONVERSATION_IDS((short) 5, "conversation_ids");

    private static final Map<String, PartialSyncHintsRequest$_Fields> BY_NAME = new HashMap<String, PartialSyncHintsRequest$_Fields>();

    static {
        for (PartialSyncHintsRequest$_Fields _Fields : EnumSet.allOf(
                PartialSyncHintsRequest$_Fields.class)) {
            // The wire names are distinct, so no constant overwrites another's entry.
            BY_NAME.put(_Fields.getFieldName(), _Fields);
        }
    }

    private final short thriftId;
    private final String fieldName;

    PartialSyncHintsRequest$_Fields(short thriftId, String fieldName) {
        this.thriftId = thriftId;
        this.fieldName = fieldName;
    }

    public static PartialSyncHintsRequest$_Fields findByThriftId(int fieldId) {
        // Any id outside 1 to 5, including a negative or zero id, falls to the default and yields
        // null.
        switch (fieldId) {
            case 1: // APP_ID
                return APP_ID;
            case 2: // USER_ID
                return USER_ID;
            case 3: // PROVIDER_USER_ID
                return PROVIDER_USER_ID;
            case 4: // MESSAGING_VERSION
                return MESSAGING_VERSION;
            case 5: // CONVERSATION_IDS
                return CONVERSATION_IDS;
            default:
                return null;
        }
    }

    public static PartialSyncHintsRequest$_Fields findByThriftIdOrThrow(int fieldId) {
        PartialSyncHintsRequest$_Fields fields = findByThriftId(fieldId);
        if (fields == null) {
            throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
        }
        return fields;
    }

    /**
     * An unknown name yields null, and so does a null name, because HashMap allows a null key
     * lookup and none is stored.
     */
    public static PartialSyncHintsRequest$_Fields findByName(String name) {
        return BY_NAME.get(name);
    }

    public short getThriftFieldId() {
        return thriftId;
    }

    public String getFieldName() {
        return fieldName;
    }
}
