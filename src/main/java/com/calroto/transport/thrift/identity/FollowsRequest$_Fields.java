/*
 * Maps the single FollowsRequest field to its wire id 1 and its name "follows". The name map is
 * filled once from every constant in the static block, and the id lookup is a direct comparison.
 */
package com.calroto.transport.thrift.identity;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum FollowsRequest$_Fields {
    FOLLOWS((short) 1, "follows");

    private static final Map<String, FollowsRequest$_Fields> BY_NAME;
    private final String fieldName;
    private final short thriftId;

    static {
        // Filled after the constant exists, so it holds exactly one entry.
        BY_NAME = new HashMap();
        for (FollowsRequest$_Fields field : EnumSet.allOf(FollowsRequest$_Fields.class)) {
            BY_NAME.put(field.getFieldName(), field);
        }
    }

    /**
     * Any id except 1 gives null; findByThriftIdOrThrow turns that null into an
     * IllegalArgumentException.
     */
    public static FollowsRequest$_Fields findByThriftId(int fieldId) {
        if (fieldId != 1) {
            return null;
        }
        return FOLLOWS;
    }

    public static FollowsRequest$_Fields findByThriftIdOrThrow(int fieldId) {
        FollowsRequest$_Fields fields = findByThriftId(fieldId);
        if (fields != null) {
            return fields;
        }
        throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
    }

    /**
     * Only the exact string "follows" matches; anything else, including null, gives null.
     */
    public static FollowsRequest$_Fields findByName(String name) {
        return (FollowsRequest$_Fields) BY_NAME.get(name);
    }

    private FollowsRequest$_Fields(short thriftId, String fieldName) {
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
