/*
 * Reads and writes a LayerPatches in Thrift's field-tagged form, whose one field, id 1, is a list
 * of LayerPatch structs. a casts and delegates to write, and b does the same for read. Each
 * element is encoded by the patch's own a or b on the same protocol. That call picks the patch's
 * scheme from the protocol, so nested patches use the same scheme family as the outer struct.
 */
package com.calroto.transport.thrift.sync;

import java.util.ArrayList;

import lsdkb.lsdka.lsdka.a.c;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;

class LayerPatches$StandardScheme extends c {
    @Override
    public void a(TProtocol prot, lsdkb.lsdka.lsdka.c struct) throws TException {
        write(prot, (LayerPatches) struct);
    }

    @Override
    public void b(TProtocol prot, lsdkb.lsdka.lsdka.c struct) throws TException {
        read(prot, (LayerPatches) struct);
    }

    public void read(TProtocol iprot, LayerPatches struct) throws TException {
        iprot.readStructBegin();
        while (true) {
            TField schemeField = iprot.readFieldBegin();
            // a field of type 0 marks the end of the struct
            if (schemeField.type != 0) {
                switch (schemeField.id) {
                    case 1:
                        // Type 15 is Thrift's list. Any other type under id 1 is skipped, leaving
                        // patches unset, so validate throws at the end.
                        if (schemeField.type != 15) {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        } else {
                            TList list = iprot.readListBegin();
                            struct.patches = new ArrayList(list.size);
                            for (int i = 0; i < list.size; i++) {
                                // Each element starts as an empty patch and is filled by its own
                                // read, which also validates it, so one incomplete patch aborts
                                // the whole list.
                                LayerPatch patch = new LayerPatch();
                                patch.a(iprot);
                                struct.patches.add(patch);
                            }
                            iprot.readListEnd();
                            struct.setPatchesIsSet(true);
                            break;
                        }
                    default:
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                }
                iprot.readFieldEnd();
            } else {
                iprot.readStructEnd();
                // Only a null list fails here. An empty list read from a size 0 header passes.
                struct.validate();
                return;
            }
        }
    }

    public void write(TProtocol oprot, LayerPatches struct) throws TException {
        struct.validate();
        oprot.writeStructBegin(LayerPatches.STRUCT_DESC);
        if (struct.patches != null) {
            oprot.writeFieldBegin(LayerPatches.PATCHES_FIELD_DESC);
            // Element type 12 marks the items as structs.
            oprot.writeListBegin(new TList((byte) 12, struct.patches.size()));
            for (LayerPatch patch : struct.patches) {
                patch.b(oprot);
            }
            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}
