/*
 * Encodes a LayerPatches in tuple form as a bare I32 count followed by each patch, with no field
 * ids or presence bits. a writes and b reads in that order. Each patch goes through its own a or b
 * on the same TTupleProtocol, so it is encoded in tuple form as well.
 */
package com.calroto.transport.thrift.sync;

import java.util.ArrayList;

import lsdkb.lsdka.lsdka.a.d;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;

class LayerPatches$TupleScheme extends d<LayerPatches> {
    @Override
    public void a(TProtocol prot, LayerPatches struct) throws TException {
        TTupleProtocol oprot = (TTupleProtocol) prot;
        oprot.writeI32(struct.patches.size());
        for (LayerPatch patch : struct.patches) {
            patch.b(oprot);
        }
    }

    @Override
    public void b(TProtocol prot, LayerPatches struct) throws TException {
        TTupleProtocol iprot = (TTupleProtocol) prot;
        TList list = new TList((byte) 12, iprot.readI32());
        struct.patches = new ArrayList(list.size);
        for (int i = 0; i < list.size; i++) {
            LayerPatch patch = new LayerPatch();
            patch.a(iprot);
            struct.patches.add(patch);
        }
        // The list is rebuilt from scratch, so a count of 0 yields an empty, non-null list.
        struct.setPatchesIsSet(true);
    }
}
