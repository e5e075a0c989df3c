/*
 * Converts between UUIDs and 16-byte big-endian arrays, most significant long first; toUuid reads
 * only the first 16 bytes and throws BufferUnderflowException on shorter arrays.
 */
package com.calroto.transport.logging;

import java.nio.ByteBuffer;
import java.util.UUID;

/**
 * UUIDs as the 16 big-endian bytes the thrift structs carry.
 */
public final class UuidConverter {
    private UuidConverter() {
    }

    public static UUID toUuid(byte[] bytes) {
        ByteBuffer buffer = ByteBuffer.wrap(bytes);
        return new UUID(buffer.getLong(), buffer.getLong());
    }

    public static byte[] fromUuid(UUID uuid) {
        return ByteBuffer.allocate(16).putLong(uuid.getMostSignificantBits()).putLong(uuid.getLeastSignificantBits()).array();
    }
}
