package com.calroto.transport.thrift.sync;

/**
 * The kind of a stream.
 */
public enum StreamType {
    CONVERSATION(1),
    ANNOUNCEMENT(2);

    private final int value;

    StreamType(int value) {
        this.value = value;
    }

    /** Get the integer value of this enum value, as defined in the Thrift IDL. */
    public int getValue() {
        return value;
    }

    /** Find the enum type by its integer value, as defined in the Thrift IDL; null if the value is not found. */
    public static StreamType findByValue(int value) {
        for (StreamType v : values()) {
            if (v.value == value) return v;
        }
        return null;
    }
}
