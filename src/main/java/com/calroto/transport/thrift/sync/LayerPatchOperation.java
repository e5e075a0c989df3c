package com.calroto.transport.thrift.sync;

/**
 * The operation of a LayerPatch on its property.
 */
public enum LayerPatchOperation {
    ADD(1),
    REMOVE(2),
    SET(3);

    private final int value;

    LayerPatchOperation(int value) {
        this.value = value;
    }

    /** Get the integer value of this enum value, as defined in the Thrift IDL. */
    public int getValue() {
        return value;
    }

    /** Find the enum type by its integer value, as defined in the Thrift IDL; null if the value is not found. */
    public static LayerPatchOperation findByValue(int value) {
        for (LayerPatchOperation v : values()) {
            if (v.value == value) return v;
        }
        return null;
    }
}
