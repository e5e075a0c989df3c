/*
 * Encodes BadgingException for TTupleProtocol. A two-bit presence mask comes first, then only the
 * values that are present, with no field ids or types. Writer and reader must therefore agree on
 * the field order.
 */
package com.calroto.transport.thrift.scrlk.badging;

import java.util.BitSet;

import lsdkb.lsdka.lsdka.a.d;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;

class BadgingException$TupleScheme extends d<BadgingException> {
    @Override
    public void a(TProtocol prot, BadgingException struct) throws TException {
        // Throws ClassCastException if the protocol is not a TTupleProtocol.
        TTupleProtocol oprot = (TTupleProtocol)prot;
        // Bit 0 marks code and bit 1 marks message. For example, code set and message null writes
        // mask {0} followed by one i32.
        BitSet optionals = new BitSet();
        if (struct.isSetCode()) {
            optionals.set(0);
        }

        if (struct.isSetMessage()) {
            optionals.set(1);
        }

        oprot.writeBitSet(optionals, 2);
        if (struct.isSetCode()) {
            oprot.writeI32(struct.code.getValue());
        }

        if (struct.isSetMessage()) {
            oprot.writeString(struct.message);
        }

    }

    @Override
    public void b(TProtocol prot, BadgingException struct) throws TException {
        TTupleProtocol iprot = (TTupleProtocol)prot;
        // The cast matches the writer's. Values are read in the written order, and a cleared bit
        // leaves that field untouched, so it keeps whatever the struct already held.
        BitSet incoming = iprot.readBitSet(2);
        if (incoming.get(0)) {
            struct.code = ErrorCode.findByValue(iprot.readI32());
            struct.setCodeIsSet(true);
        }

        if (incoming.get(1)) {
            struct.message = iprot.readString();
            struct.setMessageIsSet(true);
        }

    }
}
