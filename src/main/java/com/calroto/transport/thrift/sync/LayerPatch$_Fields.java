/*
 * Names the three LayerPatch fields with their Thrift ids 1 to 3 and their wire names, and maps
 * either key back to the constant. Lookups by id go through a switch. Lookups by name go through a
 * map that the static block fills from every constant when the enum loads.
 */
package com.calroto.transport.thrift.sync;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum LayerPatch$_Fields {
    OPERATION((short) 1, "operation"),
    PROPERTY((short) 2, "property"),
    VALUES((short) 3, "values");
    
    private static final Map<String, LayerPatch$_Fields> BY_NAME = new HashMap();
    private final short thriftId;
    private final String fieldName;

    static {
        for (LayerPatch$_Fields fields : EnumSet.allOf(LayerPatch$_Fields.class)) {
            BY_NAME.put(fields.getFieldName(), fields);
        }
    }

    /**
     * Returns null for any id outside 1 to 3 rather than throwing.
     */
    public static LayerPatch$_Fields findByThriftId(int fieldId) {
        switch (fieldId) {
            case 1:
                return OPERATION;
            case 2:
                return PROPERTY;
            case 3:
                return VALUES;
            default:
                return null;
        }
    }

    /**
     * Turns a null lookup into an exception. For example, id 4 throws IllegalArgumentException
     * with the message Field 4 doesn't exist!
     */
    public static LayerPatch$_Fields findByThriftIdOrThrow(int fieldId) {
        LayerPatch$_Fields fields = findByThriftId(fieldId);
        if (fields == null) {
            throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
        }
        return fields;
    }

    /**
     * Matching is exact and case-sensitive, so a name such as Operation, or an unknown name,
     * yields null.
     */
    public static LayerPatch$_Fields findByName(String name) {
        return BY_NAME.get(name);
    }

    private LayerPatch$_Fields(short thriftId, String fieldName) {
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
