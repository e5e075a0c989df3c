/*
 * Encodes a LayerPatch in Thrift's tuple form, where fields carry no ids and both sides must agree
 * on their order. a writes operation and property unconditionally, then a one-bit set telling
 * whether values follows, then the values count and its strings. b reads them back in exactly that
 * order. Neither method calls validate.
 */
package com.calroto.transport.thrift.sync;

import java.util.ArrayList;
import java.util.BitSet;

import lsdkb.lsdka.lsdka.a.d;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;

class LayerPatch$TupleScheme extends d<LayerPatch> {
    @Override
    public void a(TProtocol prot, LayerPatch struct) throws TException {
        TTupleProtocol oprot = (TTupleProtocol) prot;
        // Required fields go first with no presence marker, so the reader takes them as always
        // there.
        oprot.writeI32(struct.operation.getValue());
        oprot.writeString(struct.property);
        // bit 0 marks that the optional values list follows
        BitSet optionals = new BitSet();
        if (struct.isSetValues()) {
            optionals.set(0);
        }
        oprot.writeBitSet(optionals, 1);
        if (struct.isSetValues()) {
            oprot.writeI32(struct.values.size());
            for (String value : struct.values) {
                oprot.writeString(value);
            }
        }
    }

    @Override
    public void b(TProtocol prot, LayerPatch struct) throws TException {
        TTupleProtocol iprot = (TTupleProtocol) prot;
        struct.operation = LayerPatchOperation.findByValue(iprot.readI32());
        struct.setOperationIsSet(true);
        struct.property = iprot.readString();
        struct.setPropertyIsSet(true);
        BitSet incoming = iprot.readBitSet(1);
        // With bit 0 clear, values is left as it was rather than cleared.
        if (incoming.get(0)) {
            // The count comes straight from the stream as an I32, and the TList only carries it
            // together with element type 11 for strings.
            TList list = new TList((byte) 11, iprot.readI32());
            struct.values = new ArrayList(list.size);
            for (int i = 0; i < list.size; i++) {
                struct.values.add(iprot.readString());
            }
            struct.setValuesIsSet(true);
        }
    }
}
