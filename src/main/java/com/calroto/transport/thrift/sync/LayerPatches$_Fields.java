/*
 * Names the single LayerPatches field, patches, with Thrift id 1, and maps an id or a wire name
 * back to it. The static block fills the name map from every constant when the enum loads.
 */
package com.calroto.transport.thrift.sync;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum LayerPatches$_Fields {
    PATCHES((short) 1, "patches");
    
    private static final Map<String, LayerPatches$_Fields> BY_NAME = new HashMap();
    private final short thriftId;
    private final String fieldName;

    static {
        for (LayerPatches$_Fields fields : EnumSet.allOf(LayerPatches$_Fields.class)) {
            BY_NAME.put(fields.getFieldName(), fields);
        }
    }

    /**
     * Any id but 1 returns null.
     */
    public static LayerPatches$_Fields findByThriftId(int fieldId) {
        switch (fieldId) {
            case 1:
                return PATCHES;
            default:
                return null;
        }
    }

    /**
     * Turns a null lookup into an exception. For example, id 2 throws IllegalArgumentException
     * with the message Field 2 doesn't exist!
     */
    public static LayerPatches$_Fields findByThriftIdOrThrow(int fieldId) {
        LayerPatches$_Fields fields = findByThriftId(fieldId);
        if (fields == null) {
            throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
        }
        return fields;
    }

    /**
     * Matching is exact and case-sensitive, so anything but patches yields null.
     */
    public static LayerPatches$_Fields findByName(String name) {
        return BY_NAME.get(name);
    }

    private LayerPatches$_Fields(short thriftId, String fieldName) {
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
