package com.calroto.transport.thrift.sync;

import java.util.ArrayList;
import java.util.BitSet;

import lsdkb.lsdka.lsdka.a.d;
import lsdkb.lsdka.lsdka.g;
import lsdkb.lsdka.lsdka.lsdkb.l;
import lsdkb.lsdka.lsdka.lsdkb.n;
import lsdkb.lsdka.lsdka.lsdkb.r;

/**
 * Positional encoding with no field ids and no end marker: operation, property, a one-bit set,
 * then the values list. Reader and writer must keep exactly this order.
 */
class LayerPatch$TupleScheme extends d<LayerPatch> {
    @Override
    public void a(n prot, LayerPatch struct) throws g {
        r oprot = (r) prot;
        // No presence flag is written for operation or property, so both must be non-null here.
        oprot.a(struct.operation.getValue());
        oprot.a(struct.property);
        // bit 0 marks that the optional values list follows
        BitSet optionals = new BitSet();
        if (struct.isSetValues()) {
            optionals.set(0);
        }
        oprot.a(optionals, 1);
        if (struct.isSetValues()) {
            // Only the count is written, not the element type. An empty list still sets bit 0 and
            // writes 0. For example, values ["a","b"] writes bit 0 set, then 2, "a", "b".
            oprot.a(struct.values.size());
            for (String value : struct.values) {
                oprot.a(value);
            }
        }
    }

    @Override
    public void b(n prot, LayerPatch struct) throws g {
        r iprot = (r) prot;
        struct.operation = LayerPatchOperation.findByValue(iprot.t());
        struct.setOperationIsSet(true);
        struct.property = iprot.w();
        struct.setPropertyIsSet(true);
        BitSet incoming = iprot.b(1);
        if (incoming.get(0)) {
            // The header is rebuilt locally with type 11, since the stream carries only the count.
            l list = new l((byte) 11, iprot.t());
            struct.values = new ArrayList(list.b);
            for (int i = 0; i < list.b; i++) {
                struct.values.add(iprot.w());
            }
            struct.setValuesIsSet(true);
        }
    }
}
