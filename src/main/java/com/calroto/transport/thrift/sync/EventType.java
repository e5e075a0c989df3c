package com.calroto.transport.thrift.sync;

/**
 * What an Event is: a message, or a member joining or leaving the stream.
 */
public enum EventType {
    MESSAGE(1),
    MEMBER_ADDED(2),
    MEMBER_REMOVED(3);

    private final int value;

    EventType(int value) {
        this.value = value;
    }

    /** Get the integer value of this enum value, as defined in the Thrift IDL. */
    public int getValue() {
        return value;
    }

    /** Find the enum type by its integer value, as defined in the Thrift IDL; null if the value is not found. */
    public static EventType findByValue(int value) {
        for (EventType v : values()) {
            if (v.value == value) return v;
        }
        return null;
    }
}
