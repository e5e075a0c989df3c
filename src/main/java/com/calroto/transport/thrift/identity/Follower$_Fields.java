/*
 * Maps each Follower field to its numeric wire id and its text name, so a reader can look a field
 * up by the id found in a stream or by name. The name map is filled once, in the static block,
 * from every constant; the id lookup is a fixed switch.
 */
package com.calroto.transport.thrift.identity;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum Follower$_Fields {
    USER_ID((short) 1, "user_id"),
    PROVIDER_USER_ID((short) 2, "provider_user_id");

    private static final Map<String, Follower$_Fields> BY_NAME;
    private final String fieldName;
    private final short thriftId;

    static {
        // Runs after both constants exist, so the map ends up holding "user_id" and
        // "provider_user_id"; if two constants shared a name, the later one would win.
        BY_NAME = new HashMap();
        for (Follower$_Fields field : EnumSet.allOf(Follower$_Fields.class)) {
            BY_NAME.put(field.getFieldName(), field);
        }
    }

    /**
     * Returns null for any id other than 1 or 2, for example 3 sent by a writer with more fields;
     * findByThriftIdOrThrow turns that null into an IllegalArgumentException.
     */
    public static Follower$_Fields findByThriftId(int fieldId) {
        switch (fieldId) {
            case 1:
                return USER_ID;
            case 2:
                return PROVIDER_USER_ID;
            default:
                return null;
        }
    }

    public static Follower$_Fields findByThriftIdOrThrow(int fieldId) {
        Follower$_Fields fields = findByThriftId(fieldId);
        if (fields != null) {
            return fields;
        }
        throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
    }

    /**
     * Exact, case-sensitive match on the wire name; any other string, including null, gives null.
     */
    public static Follower$_Fields findByName(String name) {
        return (Follower$_Fields) BY_NAME.get(name);
    }

    private Follower$_Fields(short thriftId, String fieldName) {
        this.thriftId = thriftId;
        this.fieldName = fieldName;
    }

    public short getThriftFieldId() {
        return this.thriftId;
    }

    public String getFieldName() {
        return this.fieldName;
    }
}
