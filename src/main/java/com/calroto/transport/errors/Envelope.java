package com.calroto.transport.errors;

import com.calroto.transport.thrift.sync.Stream;

/**
 * Thrift Stream as the SDK keeps it.
 */
public class Envelope extends Stream {
    public Envelope(Stream stream) {
        super(stream);
    }
}
