package com.calroto.transport.thrift.sync;

/**
 * What a SyncUserMutation changes.
 */
public enum MutationTarget {
    EVENT(1),
    STREAM(2);

    private final int value;

    MutationTarget(int value) {
        this.value = value;
    }

    /** Get the integer value of this enum value, as defined in the Thrift IDL. */
    public int getValue() {
        return value;
    }

    /** Find the enum type by its integer value, as defined in the Thrift IDL; null if the value is not found. */
    public static MutationTarget findByValue(int value) {
        for (MutationTarget v : values()) {
            if (v.value == value) return v;
        }
        return null;
    }
}
